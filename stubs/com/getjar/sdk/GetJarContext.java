// Stand-in for the GetJar SDK: a context id and the receiver that hears how the page closed.
package com.getjar.sdk;

import android.os.ResultReceiver;

public class GetJarContext
{
	private final String mId;
	final ResultReceiver mResultReceiver;

	GetJarContext(String id, ResultReceiver resultReceiver)
	{
		mId = id;
		mResultReceiver = resultReceiver;
	}

	public String getGetJarContextId()
	{
		return mId;
	}
}
