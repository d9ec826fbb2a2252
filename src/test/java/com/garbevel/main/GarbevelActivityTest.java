/*
 * Robolectric tests that drive GarbevelActivity through its helper and check the shadow log, the
 * shadow activity and shared preferences. With no Google account on the device, the
 * GoogleApiClient stub fails with the account chooser as resolution, which the tests see as a
 * started activity. Adding an account first makes the stub connect. The analytics, Flurry and
 * PlayHaven checks match text that the stubs write to the log.
 */
package com.garbevel.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.playhaven.android.view.FullScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GarbevelActivityTest
{
	/**
	 * True when any entry under the tag contains the text as a substring; it stops at the first
	 * match and gives false for a tag with no entries.
	 */
	static boolean logged(String tag, String text)
	{
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
		{
			if (item.msg.contains(text))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Gives the device an account of the type the GoogleApiClient stub looks for, so its next
	 * connect succeeds with this account's name.
	 */
	static void addGoogleAccount()
	{
		shadowOf(AccountManager.get(RuntimeEnvironment.getApplication()))
				.addAccount(new Account("player@example.com", "com.google"));
	}

	@Test
	public void startShowsTheButtonWhoseClickBeginsSignIn()
	{
		GarbevelActivity activity = Robolectric.setupActivity(GarbevelActivity.class);
		assertNotNull(activity.getHelper());

		ViewGroup content = activity.findViewById(android.R.id.content);
		// Walks from the content view through the manager's container and table to the first row,
		// whose first child is the play button.
		ViewGroup table = (ViewGroup) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
		ImageButton button = (ImageButton) ((ViewGroup) table.getChildAt(0)).getChildAt(0);
		assertTrue(button.isAttachedToWindow());
		assertEquals(View.VISIBLE, button.getVisibility());
		assertEquals(2, ((AnimationDrawable) button.getBackground()).getNumberOfFrames());

		button.performClick();
		// Without an account, the click's sign-in attempt fails with a resolution, so an activity
		// is started for result.
		assertNotNull(shadowOf(activity).getNextStartedActivityForResult());
	}

	@Test
	public void signInWithAnAccountAndSignOut()
	{
		addGoogleAccount();
		ActivityController<GarbevelActivity> controller = Robolectric.buildActivity(GarbevelActivity.class).setup();
		GarbevelHelper helper = controller.get().getHelper();
		assertTrue(helper.isSignedIn());

		helper.signOut();
		assertFalse(helper.isSignedIn());
		// A full restart runs onStart again; the test expects the sign-out to keep it from
		// reconnecting even though the account is still there.
		controller.pause().stop().restart().start().resume();
		assertFalse(helper.isSignedIn());
	}

	@Test
	public void cancelledSignInFails()
	{
		GarbevelActivity activity = Robolectric.setupActivity(GarbevelActivity.class);
		// Cleared so the check below sees only entries written after this point.
		ShadowLog.clear();
		activity.getHelper().beginUserInitiatedSignIn();
		IntentForResult resolution = shadowOf(activity).getNextStartedActivityForResult();
		assertNotNull(resolution);

		// The cancelled resolution has to reach GarbevelActivity.onSignInFailed, which writes the
		// checked text.
		shadowOf(activity).receiveResult(resolution.intent, Activity.RESULT_CANCELED, null);
		assertTrue(logged("GarbevelActivity", "Sign-in failed"));
		assertFalse(activity.getHelper().isSignedIn());
	}

	@Test
	public void achievementSavedWhileSignedOutIsSentOnSignIn()
	{
		GarbevelActivity activity = Robolectric.setupActivity(GarbevelActivity.class);
		GarbevelHelper helper = activity.getHelper();
		helper.unlockAchievement("ach_id_ch1");
		assertTrue(activity.getSharedPreferences("NEVOPREF_000000000001", 0).getBoolean("achievement-chapter-1", false));
		// No Games entry yet: while signed out, the unlock is only stored.
		assertTrue(ShadowLog.getLogsForTag("Games").isEmpty());

		helper.beginUserInitiatedSignIn();
		IntentForResult resolution = shadowOf(activity).getNextStartedActivityForResult();
		// Added after the chooser starts and before its result, so the connect that RESULT_OK
		// triggers finds the account.
		addGoogleAccount();
		shadowOf(activity).receiveResult(resolution.intent, Activity.RESULT_OK, null);
		assertTrue(helper.isSignedIn());
		assertTrue(logged("Games", "achievement achievement-chapter-1 unlocked for player@example.com"));
		// Only the stored achievement is sent; the begin achievement was never unlocked, so its
		// name must not appear.
		assertFalse(logged("Games", "achievement-begin"));
	}

	@Test
	public void analyticsHitsCarryTheirArguments()
	{
		GarbevelHelper helper = Robolectric.setupActivity(GarbevelActivity.class).getHelper();
		helper.logGAView("menu");
		helper.logGAEvent("game", "start", "level1");
		helper.logGAItemPurchased("coins", 99);
		assertTrue(logged("GAV2", "tid=UA-00000000-1 appview screen=menu"));
		assertTrue(logged("GAV2", "event category=game action=start label=level1"));
		assertTrue(logged("GAV2", "transaction id=coins revenue=99 item[sku=coins name=coins price=99 quantity=1]"));

		helper.initializeFlurry("FLURRYKEY");
		helper.logFlurry("level_done");
		// The count reads 1 because onStartSession resets it and this is the session's first
		// event.
		assertTrue(logged("FlurryAgent", "key FLURRYKEY event 1: level_done"));
	}

	@Test
	public void playHavenContentShowsInFullScreen()
	{
		GarbevelActivity activity = Robolectric.setupActivity(GarbevelActivity.class);
		GarbevelHelper helper = activity.getHelper();
		helper.initializePlayHaven(activity, "token", "secret");
		helper.preloadPlayHavenPlacement("menu");
		IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		// Preloading is expected to end in the full-screen activity, started under the helper's
		// PlayHaven request code and carrying the placement tag.
		assertEquals(GarbevelHelper.NS_PLAYHAVEN_RESULT, started.requestCode);
		assertEquals(FullScreen.class.getName(), started.intent.getComponent().getClassName());
		assertEquals("menu", started.intent.getStringExtra(FullScreen.EXTRA_PLACEMENT_TAG));

		helper.showPlayHavenPlacement("shop");
		assertEquals("shop", shadowOf(activity).getNextStartedActivityForResult().intent.getStringExtra(FullScreen.EXTRA_PLACEMENT_TAG));

		// An empty token makes PlayHaven.configure throw and leave PlayHaven unconfigured, so the
		// preload fails and starts nothing.
		helper.initializePlayHaven(activity, "", "secret");
		helper.preloadPlayHavenPlacement(activity, "menu");
		assertNull(shadowOf(activity).getNextStartedActivityForResult());
	}

	@Test
	public void stringsAreLookedUpByName()
	{
		GarbevelHelper helper = Robolectric.setupActivity(GarbevelActivity.class).getHelper();
		assertEquals("000000000001", helper.getStringFromResources("app_id"));
		// A name with no string resource is expected to give an error text starting with E: rather
		// than an exception.
		assertTrue(helper.getStringFromResources("no_such_string").startsWith("E: "));
	}
}
