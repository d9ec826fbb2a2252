// Plain stand-in for a PlayHaven content placement. With no content server to ask, a preload
// succeeds when PlayHaven is configured and fails otherwise.
package com.playhaven.android;

import android.content.Context;

public class Placement
{
	private final String mTag;
	private PlacementListener mListener;

	public Placement(String tag)
	{
		mTag = tag;
	}

	public String getPlacementTag()
	{
		return mTag;
	}

	public void setListener(PlacementListener listener)
	{
		mListener = listener;
	}

	public void preload(Context context)
	{
		if (PlayHaven.isConfigured())
		{
			mListener.contentLoaded(this);
		}
		else
		{
			mListener.contentFailed(this, new PlayHavenException("PlayHaven is not configured"));
		}
	}
}
