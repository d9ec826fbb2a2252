/*
 * Ties one GoogleApiClient to sign-in outcomes for a listener. setup builds the client, adding the
 * games API when CLIENT_GAMES is among the requested clients. It has to run before onStart,
 * onStop, beginUserInitiatedSignIn, signOut or isSignedIn, which all use the client. A
 * user-initiated attempt that fails with a resolution starts that resolution under RC_RESOLVE, and
 * the activity must pass the result to onActivityResult, where RESULT_OK connects again and
 * anything else reports failure. isSignedIn only asks the client, so it turns false right after
 * signOut or onStop.
 */
package com.garbevel.google.games;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

/**
 * Keeps the GoogleApiClient of one activity: connects it on start unless the player signed out,
 * resolves sign-in failures of a user-initiated sign-in, and reports the outcome to its listener.
 */
public class GameHelper implements GoogleApiClient.ConnectionCallbacks,
		GoogleApiClient.OnConnectionFailedListener
{
	static final String TAG = "GameHelper";
	/**
	 * Request code for the resolution activity; onActivityResult ignores results with any other
	 * code, so the host can forward every result it gets.
	 */
	static final int RC_RESOLVE = 9001;

	/**
	 * Bit flag for the clients argument; setup tests it with a mask, so any other bits passed
	 * alongside it are ignored.
	 */
	public static final int CLIENT_GAMES = 1;

	public interface GameHelperListener
	{
		void onSignInFailed();
		void onSignInSucceeded();
	}

	private Activity mActivity;
	private int mRequestedClients;
	private boolean mDebugLog = false;
	private GameHelperListener mListener;
	private GoogleApiClient mGoogleApiClient;
	// Set by signOut: onStart connects again only after the next user-initiated sign-in.
	private boolean mSignedOut = false;
	// Only a failure of a sign-in the user asked for is resolved.
	private boolean mUserInitiated = false;

	public GameHelper(Activity activity, int clients)
	{
		mActivity = activity;
		mRequestedClients = clients;
	}

	public void enableDebugLog(boolean enabled)
	{
		mDebugLog = enabled;
	}

	void debugLog(String message)
	{
		if (mDebugLog)
		{
			Log.d(TAG, message);
		}
	}

	/**
	 * The client gets this helper as both its connection callback and its failure listener, so
	 * connect() results come back to onConnected and onConnectionFailed below; until this runs,
	 * mGoogleApiClient is null.
	 */
	public void setup(GameHelperListener listener)
	{
		mListener = listener;
		GoogleApiClient.Builder builder = new GoogleApiClient.Builder(mActivity, this, this);
		if ((mRequestedClients & CLIENT_GAMES) != 0)
		{
			builder.addApi(Games.API);
		}
		mGoogleApiClient = builder.build();
	}

	public GoogleApiClient getApiClient()
	{
		return mGoogleApiClient;
	}

	public void onStart(Activity activity)
	{
		// Kept current so a later resolution is started from the activity that is now in front.
		mActivity = activity;
		if (mSignedOut)
		{
			debugLog("onStart: signed out, not connecting");
			return;
		}
		debugLog("onStart: connecting");
		mGoogleApiClient.connect();
	}

	public void onStop()
	{
		debugLog("onStop: disconnecting");
		mGoogleApiClient.disconnect();
	}

	public void beginUserInitiatedSignIn()
	{
		// Cleared first, so later onStart calls connect again even when this call finds the client
		// already connected.
		mSignedOut = false;
		// Already connected: success is reported at once without reconnecting, and mUserInitiated
		// is left as it was.
		if (mGoogleApiClient.isConnected())
		{
			mListener.onSignInSucceeded();
			return;
		}
		mUserInitiated = true;
		mGoogleApiClient.connect();
	}

	public void onActivityResult(int request, int response, Intent data)
	{
		if (request != RC_RESOLVE)
		{
			return;
		}
		debugLog("onActivityResult: resolution result " + response);
		if (response == Activity.RESULT_OK)
		{
			// mUserInitiated is still true here, so if this connect fails again with a resolution,
			// that resolution is started too.
			mGoogleApiClient.connect();
		}
		else
		{
			// A cancelled or failed resolution ends the attempt, and clearing the flag keeps later
			// automatic connects from being resolved.
			mUserInitiated = false;
			mListener.onSignInFailed();
		}
	}

	public void signOut()
	{
		// The flag outlives onStop, so each later onStart skips connect until
		// beginUserInitiatedSignIn clears it.
		mSignedOut = true;
		mGoogleApiClient.disconnect();
	}

	public boolean isSignedIn()
	{
		return mGoogleApiClient.isConnected();
	}

	@Override
	public void onConnected(Bundle connectionHint)
	{
		debugLog("onConnected");
		mUserInitiated = false;
		mListener.onSignInSucceeded();
	}

	@Override
	public void onConnectionSuspended(int cause)
	{
		debugLog("onConnectionSuspended: " + cause);
	}

	@Override
	public void onConnectionFailed(ConnectionResult result)
	{
		debugLog("onConnectionFailed: " + result.getErrorCode());
		// Example: a failure of onStart's automatic connect has mUserInitiated false, so it goes
		// straight to onSignInFailed and no resolution is shown.
		if (mUserInitiated && result.hasResolution())
		{
			try
			{
				result.startResolutionForResult(mActivity, RC_RESOLVE);
				// Returning defers the outcome, so the listener hears of it only through
				// onActivityResult.
				return;
			}
			catch (IntentSender.SendIntentException e)
			{
				debugLog("resolution could not start: " + e.getMessage());
			}
		}
		// Also reached when the resolution could not be started, so that case is reported as a
		// failed sign-in.
		mUserInitiated = false;
		mListener.onSignInFailed();
	}
}
