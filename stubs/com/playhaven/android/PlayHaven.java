// Plain stand-in for the PlayHaven content service, which can't be had here: it keeps the
// configured token and secret.
package com.playhaven.android;

import android.content.Context;

public class PlayHaven
{
	private static String sToken;
	private static String sSecret;

	public static void configure(Context context, String token, String secret) throws PlayHavenException
	{
		sToken = null;
		sSecret = null;
		if (token == null || token.length() == 0 || secret == null || secret.length() == 0)
		{
			throw new PlayHavenException("token and secret are required");
		}
		sToken = token;
		sSecret = secret;
	}

	public static String getToken()
	{
		return sToken;
	}

	static boolean isConfigured()
	{
		return sToken != null && sSecret != null;
	}
}
