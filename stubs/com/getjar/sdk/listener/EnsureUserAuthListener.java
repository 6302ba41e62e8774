// Stand-in for the GetJar SDK: hears the end of a sign-in.
package com.getjar.sdk.listener;

import com.getjar.sdk.User;

public interface EnsureUserAuthListener
{
	void userAuthCompleted(User user);
}
