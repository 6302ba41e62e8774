// Stand-in for the GetJar SDK's licence server: it always refuses.
package com.getjar.sdk;

import android.os.Handler;
import android.os.Looper;

import com.getjar.sdk.listener.IsUnmanagedProductLicensedListener;

public class Licensing
{
	public Licensing(GetJarContext getJarContext) {}

	/**
	 * Answers false for any product, asking no GetJar server.
	 */
	public void isUnmanagedProductLicensedAsync(final String productId, final IsUnmanagedProductLicensedListener listener)
	{
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			public void run() { listener.isUnmanagedProductLicensedEvent(productId, false); }
		});
	}
}
