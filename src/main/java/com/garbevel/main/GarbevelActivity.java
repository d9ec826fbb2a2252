/*
 * Forwards the activity's lifecycle calls, activity results and PlayHaven placement callbacks to
 * one GarbevelHelper made in onCreate. It builds a single animated button whose click signs out
 * when signed in and starts a user-initiated sign-in otherwise. onSignInSucceeded hands the whole
 * ACHIEVEMENTS list to the helper's resendAchievements.
 */
package com.garbevel.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;

import com.garbevel.util.buttons.AndroidButtonsManager;
import com.playhaven.android.Placement;
import com.playhaven.android.PlacementListener;
import com.playhaven.android.PlayHavenException;
import com.playhaven.android.view.PlayHavenView;

/**
 * The host activity: creates GarbevelHelper, sets up the buttons and hands its lifecycle and the
 * PlayHaven callbacks on to the helper.
 */
public class GarbevelActivity extends Activity implements GarbevelActivityInterface, PlacementListener
{
	static final String PLAY_BUTTON = "play";
	static final String[] ACHIEVEMENTS = {
		"ach_id_begin", "ach_id_puzzle", "ach_id_ch1", "ach_id_ch2", "ach_id_ch3", "ach_id_end"
	};

	private GarbevelHelper mHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The helper has to exist before setupButtons, which takes its button manager, and before
		// onStart and the other forwarded callbacks use it.
		mHelper = new GarbevelHelper(this);
		setupButtons();
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		mHelper.onStart();
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		mHelper.onStop();
	}

	@Override
	protected void onActivityResult(int request, int response, Intent data)
	{
		super.onActivityResult(request, response, data);
		// The helper gets every result, whatever its request code.
		mHelper.onActivityResult(request, response, data);
	}

	@Override
	protected void onDestroy()
	{
		mHelper.onDestroy();
		super.onDestroy();
	}

	/** The helper through which the game code reaches sign-in, analytics, PlayHaven and the buttons. */
	public GarbevelHelper getHelper()
	{
		return mHelper;
	}

	@Override
	public void onSignInFailed()
	{
		Log.d("GarbevelActivity", "Sign-in failed");
	}

	@Override
	public void onSignInSucceeded()
	{
		mHelper.resendAchievements(ACHIEVEMENTS);
	}

	@Override
	public void setupButtons()
	{
		AndroidButtonsManager buttons = mHelper.getButtonMahager();
		buttons.createButtonsLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM, LinearLayout.HORIZONTAL);
		buttons.createButton(AndroidButtonsManager.BUTTON_TYPE_ANIMATED, PLAY_BUTTON, new OnClickListener() {
			@Override
			public void onClick(View v)
			{
				// The click is decided by the helper's current state, so each click flips it: when
				// signed in it signs out, when signed out it starts a new user-initiated attempt.
				if (mHelper.isSignedIn())
				{
					mHelper.signOut();
				}
				else
				{
					mHelper.beginUserInitiatedSignIn();
				}
			}
		});
		// Two images of 500 each give the animated button two frames; the activity test checks for
		// exactly two.
		buttons.addImageToButton(PLAY_BUTTON, "playg", 500);
		buttons.addImageToButton(PLAY_BUTTON, "playw", 500);
		// The button is added, then shown, then the whole layout is shown through the helper; the
		// activity test expects the button attached and visible after startup.
		buttons.addButton(PLAY_BUTTON);
		buttons.showButton(PLAY_BUTTON);
		mHelper.showButtons();
	}

	@Override
	public void contentLoaded(Placement placement)
	{
		mHelper.contentLoaded(placement);
	}

	@Override
	public void contentFailed(Placement placement, PlayHavenException e)
	{
		mHelper.contentFailed(placement, e);
	}

	@Override
	public void contentDismissed(Placement placement, PlayHavenView.DismissType dismissType, Bundle data)
	{
		mHelper.contentDismissed(placement, dismissType, data);
	}
}
