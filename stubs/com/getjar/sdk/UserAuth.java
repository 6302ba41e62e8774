// Stand-in for the GetJar SDK's sign-in: it signs a new user in.
package com.getjar.sdk;

import android.os.Handler;
import android.os.Looper;

import com.getjar.sdk.listener.EnsureUserAuthListener;

public class UserAuth
{
	public UserAuth(GetJarContext getJarContext) {}

	public void ensureUserAsync(String theTitle, final EnsureUserAuthListener listener)
	{
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			public void run() { listener.userAuthCompleted(new User()); }
		});
	}
}
