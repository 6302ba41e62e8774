// Stand-in for the GetJar SDK: the base price less the largest discount that the Pricing allows.
package com.getjar.sdk;

public class RecommendedPrices
{
	public int getRecommendedPrice(Pricing pricing)
	{
		return Math.round(pricing.mBasePrice * (1.0f - pricing.mMaxDiscount));
	}
}
