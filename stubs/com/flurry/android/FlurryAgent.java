// Stand-in for the Flurry analytics agent: the Flurry service can't be reached from here, so the
// session's events are written to the log, with the session's key.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

public final class FlurryAgent
{
	static final String TAG = "FlurryAgent";

	private static String sApiKey;
	private static int sEventCount;

	public static void onStartSession(Context context, String apiKey)
	{
		sApiKey = apiKey;
		sEventCount = 0;
		Log.i(TAG, "session started for key " + apiKey);
	}

	public static void logEvent(String eventId)
	{
		if (sApiKey == null)
		{
			Log.w(TAG, "no session: event " + eventId + " dropped");
			return;
		}
		sEventCount++;
		Log.i(TAG, "key " + sApiKey + " event " + sEventCount + ": " + eventId);
	}
}
