// Stand-in for the GetJar SDK: a base price and how far a recommended price may move from it.
package com.getjar.sdk;

public class Pricing
{
	final int mBasePrice;
	final float mMaxDiscount;

	public Pricing(int basePrice)
	{
		this(basePrice, 0.0f, 0.0f);
	}

	public Pricing(int basePrice, float maxDiscount, float maxMarkup)
	{
		mBasePrice = basePrice;
		mMaxDiscount = maxDiscount;
	}
}
