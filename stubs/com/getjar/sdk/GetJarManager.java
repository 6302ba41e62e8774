// Stand-in for the GetJar SDK (GetJar's servers and store are not rebuilt): creates and keeps contexts.
package com.getjar.sdk;

import android.content.Context;
import android.os.ResultReceiver;

import java.util.HashMap;
import java.util.Map;

public class GetJarManager
{
	private static final Map<String, GetJarContext> sContexts = new HashMap<String, GetJarContext>();

	public static synchronized GetJarContext createContext(String applicationKey, String encryptionKey, Context context, ResultReceiver resultReceiver)
	{
		if (applicationKey == null || applicationKey.isEmpty() || encryptionKey == null || encryptionKey.isEmpty())
			throw new IllegalArgumentException("applicationKey and encryptionKey are required");
		GetJarContext getJarContext = new GetJarContext(String.valueOf(sContexts.size() + 1), resultReceiver);
		sContexts.put(getJarContext.getGetJarContextId(), getJarContext);
		return getJarContext;
	}

	public static synchronized GetJarContext retrieveContext(String getJarContextId)
	{
		return sContexts.get(getJarContextId);
	}
}
