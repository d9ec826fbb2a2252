// Plain stand-in for the PlayHaven content service's session-opening request.
package com.playhaven.android.req;

import android.content.Context;
import android.util.Log;

import com.playhaven.android.PlayHaven;

public class OpenRequest
{
	public void send(Context context)
	{
		Log.i("PlayHaven", "session opened for token " + PlayHaven.getToken());
	}
}
