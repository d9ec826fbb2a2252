// Stand-in for Google Analytics' Tracker: the analytics service can't be reached from here, so
// each hit is sent to the log, with the tracking id.
package com.google.analytics.tracking.android;

import android.util.Log;

public class Tracker
{
	static final String TAG = "GAV2";

	private String mTrackingId;

	void startSession(String trackingId, String screen)
	{
		mTrackingId = trackingId;
		send("session start " + screen);
	}

	void endSession(String screen)
	{
		send("session end " + screen);
	}

	public void trackView(String appScreen)
	{
		send("appview screen=" + appScreen);
	}

	public void trackEvent(String category, String action, String label, Long value)
	{
		send("event category=" + category + " action=" + action + " label=" + label + " value=" + value);
	}

	public void trackTransaction(Transaction transaction)
	{
		StringBuilder hit = new StringBuilder("transaction id=" + transaction.mId + " revenue=" + transaction.mRevenue);
		for (Transaction.Item item : transaction.mItems)
		{
			hit.append(" item[sku=" + item.mSku + " name=" + item.mName + " price=" + item.mPrice
					+ " quantity=" + item.mQuantity + "]");
		}
		send(hit.toString());
	}

	private void send(String hit)
	{
		Log.i(TAG, "tid=" + mTrackingId + " " + hit);
	}
}
