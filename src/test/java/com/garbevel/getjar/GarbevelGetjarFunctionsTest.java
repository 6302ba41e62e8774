/*
 * Robolectric tests for GarbevelGetjarFunctions, covering saved product state, the licence check,
 * the purchase page and the offline path. The GetJar SDK classes used here answer on the main
 * looper, so each test idles that looper before it reads logs or state. GarbevelGetjarFunctions
 * keeps its user, localization, price limits and busy flag in statics, which live across tests.
 */
package com.garbevel.getjar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.util.Log;

import com.getjar.sdk.Localization;
import com.getjar.sdk.User;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GarbevelGetjarFunctionsTest
{
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	/**
	 * This runs after every test and puts back each static the tests touch. JUnit fixes no test
	 * order, so a sign-in or price limit from one test must not reach the next.
	 */
	@After
	public void resetStatics()
	{
		GarbevelGetjarFunctions.currentUser = null;
		GarbevelGetjarFunctions.localization = null;
		GarbevelGetjarFunctions.mMaxDiscount = 0.0f;
		GarbevelGetjarFunctions.mMaxMarkup = 0.0f;
		GarbevelGetjarFunctions.mIsBusy = false;
	}

	/**
	 * Counts the entries under tag that have the given priority and contain part. ShadowLog keeps
	 * entries for the whole test, so the counts add up: the refusal count goes from 1 to 3 in
	 * licenceServerRefusesWithAndWithoutAccount.
	 */
	private static long logs(String tag, int type, String part)
	{
		return ShadowLog.getLogsForTag(tag).stream().filter(l -> l.type == type && l.msg.contains(part)).count();
	}

	private int state(String productId)
	{
		return GarbevelGetjarFunctions.GetProductState(activity, productId);
	}

	private void show(String productId, int basePrice)
	{
		GarbevelGetjarFunctions.GetJarShow("key", "secret", activity, productId, "Gold", "A bag of gold", basePrice, 0);
	}

	@Test
	public void productStateIsSavedPerProductAndBusyWinsInMemory()
	{
		GarbevelGetjarFunctions.SetProductState(activity, "gold", 2);
		assertEquals(2, state("gold"));
		assertEquals(0, state("silver"));

		// After silver alone is set to 1, gold also reads 1, so the busy state is held in memory
		// for every product and is not saved under one id. Setting gold to 3 ends it, and silver
		// falls back to 0 because 1 was never saved for it.
		GarbevelGetjarFunctions.SetProductState(activity, "silver", 1);
		assertEquals(1, state("gold"));
		GarbevelGetjarFunctions.SetProductState(activity, "gold", 3);
		assertEquals(3, state("gold"));
		assertEquals(0, state("silver"));
	}

	@Test
	public void licenceServerRefusesWithAndWithoutAccount()
	{
		GarbevelGetjarFunctions.checkForLicense("key", "secret", activity, "gold", false);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, logs("GETJAR", Log.DEBUG, "isLicensed = false"));

		// With the account flag set, one call adds two more refusal logs, bringing the total from
		// 1 to 3, and gold stays at 0.
		GarbevelGetjarFunctions.checkForLicense("key", "secret", activity, "gold", true);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(3, logs("GETJAR", Log.DEBUG, "isLicensed = false"));
		assertEquals(0, state("gold"));

		// With an empty key, GetJarManager.createContext throws IllegalArgumentException. The test
		// expects one ERROR log, no new refusal and no change of state.
		GarbevelGetjarFunctions.checkForLicense("", "secret", activity, "gold", false);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, logs("GETJAR", Log.ERROR, "OfferWall Error"));
		assertEquals(3, logs("GETJAR", Log.DEBUG, "isLicensed = false"));
		assertEquals(0, state("gold"));

		// This calls the listener directly with true, showing that a positive answer saves state 2
		// for the product.
		GarbevelGetjarFunctions.isUnmanagedProductLicensed.isUnmanagedProductLicensedEvent("gold", true);
		assertEquals(2, state("gold"));
	}

	@Test
	public void purchasePageSignsInShowsProductAndEndsBusyWithItsOutcome()
	{
		show("gold", 100);
		// Busy must already be false when GetJarShow returns, before any of the queued steps run.
		assertFalse(GarbevelGetjarFunctions.mIsBusy);
		shadowOf(Looper.getMainLooper()).idle(); // sign-in, the page and its outcome
		assertEquals(1, logs("GetJarPage", Log.INFO, "gold price 100"));
		assertEquals(0, state("gold"));
		assertFalse(GarbevelGetjarFunctions.mIsBusy);

		// Once a localization is set, the price goes through the recommended prices. A base of 100
		// with a 0.25 discount gives Math.round(100 × 0.75) = 75.
		GarbevelGetjarFunctions.localization = new Localization(null);
		GarbevelGetjarFunctions.mMaxDiscount = 0.25f;
		show("silver", 100);
		// No idle runs before this check, so the test expects the silver page to open inside
		// GetJarShow itself, with no sign-in waiting on the looper.
		assertEquals(1, logs("GetJarPage", Log.INFO, "silver price 75"));

		// Sends RESULT_OK as the page would after a purchase. State 2 goes to silver, the product
		// last shown, and can be read only after the idle.
		new RewardsReceiver(activity).send(Activity.RESULT_OK, null);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, state("silver"));
		assertFalse(GarbevelGetjarFunctions.mIsBusy);
	}

	@Test
	public void offlinePurchasePageOnlyToasts()
	{
		// Setting a null network info leaves no active network, so GetJarShow is expected to show
		// only the toast, never open the page and leave busy false.
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		show("gold", 100);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Please check your Internet connection.", ShadowToast.getTextOfLatestToast());
		assertEquals(0, logs("GetJarPage", Log.INFO, "showPage"));
		assertFalse(GarbevelGetjarFunctions.mIsBusy);
	}
}
