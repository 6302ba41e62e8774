/*
 * Passes activity results and the destroy event on to one IabHelper held in a static field, so
 * every instance shares the helper last given to SetIabHelper. The start, resume, pause, stop and
 * create callbacks do nothing.
 */
package com.garbevel.activityhandlers;

import android.content.Intent;
import android.os.Bundle;

import com.ideaworks3d.marmalade.LoaderActivitySlave;
import com.garbevel.googleplay.billing.util.IabHelper;

public class GooglePlayIAPActivityHandler extends LoaderActivitySlave
{
	private static IabHelper mHelper;

    public GooglePlayIAPActivityHandler()
    {
    	
    }
    
    public static void SetIabHelper( IabHelper helper)
    {
    	 mHelper = helper;
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) 
    {   
    	// Results that arrive before SetIabHelper is called, or after it was given null, are
    	// dropped.
    	if (mHelper != null ) mHelper.handleActivityResult(requestCode, resultCode, data);
    }
    
    @Override
    protected void onDestroy() 
    {
    	if (mHelper != null ) mHelper.disposeWhenFinished();	   
    }

	@Override
	protected void onStart() {

	}

	@Override
	protected void onResume() {

	}

	@Override
	protected void onPause() {

	}

	@Override
	protected void onStop() {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

	}
}
