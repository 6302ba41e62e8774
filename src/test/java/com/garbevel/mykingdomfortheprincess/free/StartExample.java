/*
 * Runs the game once under Robolectric and prints what happens. The launcher activity starts with
 * a billing helper that logs, a purchase result is delivered to it, then a GetJar licence check
 * and purchase page run for gold. The GetJar steps answer on the main looper, so that looper is
 * idled before each state after them is printed.
 */
package com.garbevel.mykingdomfortheprincess.free;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.garbevel.activityhandlers.GooglePlayIAPActivityHandler;
import com.garbevel.getjar.GarbevelGetjarFunctions;
import com.garbevel.googleplay.billing.util.IabHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: Robolectric plays Android, this class plays the engine's purchase and GetJar
 * extensions. Run with: mvn test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample
{
	@Test
	public void start() throws Exception
	{
		// Sends every Log call to the console, so the helper's and the page's log lines show up
		// beside the printed states.
		ShadowLog.stream = System.out;
		// The helper must be set before the activity starts. Without one, the purchase result and
		// the exit are dropped, as MainTest checks.
		GooglePlayIAPActivityHandler.SetIabHelper(new IabHelper());
		ActivityController<? extends Activity> controller = MainTest.startFromLauncher();
		Activity game = controller.get();
		System.out.println("Started " + game.getClass().getName());
		MainTest.deliverPurchaseResult(game);

		GarbevelGetjarFunctions.checkForLicense("offer-wall-key", "private-key", game, "gold", true);
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("After checkForLicense, gold state: " + GarbevelGetjarFunctions.GetProductState(game, "gold"));
		GarbevelGetjarFunctions.GetJarShow("offer-wall-key", "private-key", game, "gold", "Gold", "A bag of gold", 100, 0);
		// This is printed before the looper is idled, so it shows gold's state while the sign-in
		// is still queued.
		System.out.println("While signing in, gold state: " + GarbevelGetjarFunctions.GetProductState(game, "gold"));
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("After the GetJar page, gold state: " + GarbevelGetjarFunctions.GetProductState(game, "gold"));

		// Ending the activity lets the helper get disposeWhenFinished, which logs here.
		controller.pause().stop().destroy();
	}
}
