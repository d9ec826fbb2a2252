// Stand-in for Google Analytics' EasyTracker: the analytics service can't be reached from here.
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.res.Resources;

/**
 * Logs activity starts and stops through a shared Tracker, sending nothing to Google Analytics.
 */
public class EasyTracker
{
	private static final EasyTracker sInstance = new EasyTracker();
	private static final Tracker sTracker = new Tracker();

	public static EasyTracker getInstance()
	{
		return sInstance;
	}

	public static Tracker getTracker()
	{
		return sTracker;
	}

	public void activityStart(Activity activity)
	{
		Resources resources = activity.getResources();
		String trackingId = resources.getString(resources.getIdentifier("ga_trackingId", "string", activity.getPackageName()));
		sTracker.startSession(trackingId, activity.getClass().getName());
	}

	public void activityStop(Activity activity)
	{
		sTracker.endSession(activity.getClass().getName());
	}
}
