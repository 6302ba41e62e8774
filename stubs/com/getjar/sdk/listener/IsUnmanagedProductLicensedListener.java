// Stand-in for the GetJar SDK: hears the end of a licence check.
package com.getjar.sdk.listener;

public interface IsUnmanagedProductLicensedListener
{
	void isUnmanagedProductLicensedEvent(String productId, Boolean isLicensed);
}
