// Stand-in for the GetJar SDK: licence scopes.
package com.getjar.sdk;

public class License
{
	public enum LicenseScope { USER }
}
