// Stand-in for the GetJar SDK: recommended prices, worked out here instead of by GetJar's servers.
package com.getjar.sdk;

import java.util.Collection;
import java.util.concurrent.ExecutionException;

public class Localization
{
	public Localization(GetJarContext getJarContext) {}

	public RecommendedPrices getRecommendedPrices(Collection<Pricing> prices) throws InterruptedException, ExecutionException
	{
		return new RecommendedPrices();
	}
}
