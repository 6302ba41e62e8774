// Stand-in for the Google Play billing helper (Play's billing service can't be reached here):
// it logs what it is handed and answers unpaid.
package com.garbevel.googleplay.billing.util;

import android.content.Intent;
import android.util.Log;

public class IabHelper
{
	/** Returns false: no purchase was completed. */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data)
	{
		Log.d("IabHelper", "handleActivityResult " + requestCode + " " + resultCode + " " + data + ": not purchased");
		// Returns false for any request, unlike the helper in Google's billing sample, which
		// returns true once it has handled its own purchase request code.
		return false;
	}

	public void disposeWhenFinished()
	{
		Log.d("IabHelper", "disposeWhenFinished");
	}
}
