// Stand-in for the GetJar SDK's store page: it shows no store and answers unpaid.
package com.getjar.sdk;

import android.app.Activity;
import android.util.Log;

public class GetJarPage
{
	private final GetJarContext mContext;
	private String mProductId;
	private long mPrice;

	public GetJarPage(GetJarContext getJarContext)
	{
		mContext = getJarContext;
	}

	public void setLicensableProduct(String productId, String productName, String productDescription, long price, int iconId, License.LicenseScope scope)
	{
		mProductId = productId;
		mPrice = price;
	}

	public void showPage()
	{
		Log.i("GetJarPage", "showPage " + mProductId + " price " + mPrice + ": not purchased");
		mContext.mResultReceiver.send(Activity.RESULT_CANCELED, null);
	}
}
