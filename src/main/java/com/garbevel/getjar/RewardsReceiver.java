/*
 * Saves the closing state of the GetJar page for the product id that
 * GarbevelGetjarFunctions.mProductID holds when the result arrives: RESULT_OK is saved as
 * licensed, and any other code is saved as idle.
 */
package com.garbevel.getjar;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

/**
 * @brief Receives how the GetJar page closed and saves the outcome for the product being shown
 */
public class RewardsReceiver extends ResultReceiver
{
	private Context mContext = null;

	public RewardsReceiver ( Context context )
	{
		// The Handler is bound to the main looper, so send() posts onReceiveResult there, and a
		// test sees the saved state only after it idles that looper.
		super ( new Handler ( context.getMainLooper () ) );
		mContext = context;
	}

	@Override
	protected void onReceiveResult ( int resultCode, Bundle resultData )
	{
		// Any state other than 1 also ends the busy state that GetJarShow left
		GarbevelGetjarFunctions.SetProductState ( mContext, GarbevelGetjarFunctions.mProductID,
				resultCode == Activity.RESULT_OK ? 2 : 0 ); // 2 = ACTION_STATE_PRODUCT_LICENSED, 0 = ACTION_STATE_IDLE
	}
}
