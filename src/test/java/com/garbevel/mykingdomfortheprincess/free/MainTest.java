/*
 * Starts the game from its launcher entry under Robolectric. The tests check that a purchase
 * result reaches the billing helper registered with GooglePlayIAPActivityHandler, and that ending
 * the activity disposes that helper. The helper is held statically, so resetHelper clears it after
 * each test, and the second test runs with no helper at all.
 */
package com.garbevel.mykingdomfortheprincess.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.garbevel.activityhandlers.GooglePlayIAPActivityHandler;
import com.garbevel.googleplay.billing.util.IabHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainTest
{
	/** Records what the game hands the billing helper. */
	static class RecordingHelper extends IabHelper
	{
		/**
		 * Holds each handled result as a list of its three values, and disposal as the string
		 * "disposed". This one list shows both what arrived and in what order.
		 */
		final List<Object> calls = new ArrayList<Object>();

		@Override
		public boolean handleActivityResult(int requestCode, int resultCode, Intent data)
		{
			calls.add(Arrays.asList(requestCode, resultCode, data));
			// Answering false means no result is ever treated as handled by the helper.
			return false;
		}

		@Override
		public void disposeWhenFinished()
		{
			calls.add("disposed");
		}
	}

	@After
	public void resetHelper()
	{
		GooglePlayIAPActivityHandler.SetIabHelper(null);
	}

	/** Starts the activity that the manifest names as launcher, as Android does. */
	static ActivityController<? extends Activity> startFromLauncher() throws Exception
	{
		Context app = RuntimeEnvironment.getApplication();
		// The launch intent comes from the package manager, so the activity is the one the
		// manifest marks as launcher, not a class named here. If there is no such entry, launch is
		// null and this throws.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// setup() takes the activity through create, start and resume before the test uses it.
		return Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup();
	}

	/** Asks for a purchase and delivers its result, as the engine's purchase extension does. */
	static Intent deliverPurchaseResult(Activity activity)
	{
		Intent request = new Intent("purchase"), data = new Intent("result");
		// Request code 10001 goes out with the request, and receiveResult matches the started
		// intent and calls onActivityResult with RESULT_OK and data.
		activity.startActivityForResult(request, 10001);
		shadowOf(activity).receiveResult(request, Activity.RESULT_OK, data);
		return data;
	}

	@Test
	public void purchaseResultReachesHelperAndExitDisposesIt() throws Exception
	{
		RecordingHelper helper = new RecordingHelper();
		GooglePlayIAPActivityHandler.SetIabHelper(helper);
		ActivityController<? extends Activity> controller = startFromLauncher();
		assertTrue(controller.get() instanceof Main);

		Intent data = deliverPurchaseResult(controller.get());
		// The whole list is compared, so the one result must be the only call made so far, with
		// the same data instance that was sent.
		assertEquals(Arrays.asList(Arrays.asList(10001, Activity.RESULT_OK, data)), helper.calls);

		controller.pause().stop().destroy();
		// Only the last entry is checked, so disposal must come after the result. Any other calls
		// made while the activity ends are allowed.
		assertEquals("disposed", helper.calls.get(helper.calls.size() - 1));
	}

	@Test
	public void withoutHelperResultAndExitAreDropped() throws Exception
	{
		ActivityController<? extends Activity> controller = startFromLauncher();
		deliverPurchaseResult(controller.get());
		controller.pause().stop().destroy();
	}
}
