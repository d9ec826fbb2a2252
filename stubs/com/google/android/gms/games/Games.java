// Stand-in for Google Play games services' Games entry point: the games service can't be had here.
package com.google.android.gms.games;

import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;

public final class Games
{
	public static final Object API = "Games.API";

	public static final class Achievements
	{
		public static void unlock(GoogleApiClient client, String id)
		{
			if (!client.isConnected())
			{
				throw new IllegalStateException("GoogleApiClient is not connected");
			}
			Log.i("Games", "achievement " + id + " unlocked for " + client.getAccountName());
		}
	}
}
