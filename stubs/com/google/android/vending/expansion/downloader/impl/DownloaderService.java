// Small replacement for the APK expansion downloader library's service, which no registry serves.
// With no network it retries later through the alarm receiver; with one it asks the licence
// server for the expansion files, and a refusal ends the download as failed and unlicensed.
package com.google.android.vending.expansion.downloader.impl;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;
import android.util.Log;

import com.google.android.vending.licensing.LicenseServer;

public abstract class DownloaderService extends Service
{
	static final String TAG = "DownloaderService";
	static final long RETRY_DELAY_MILLIS = 60 * 1000;

	public static final int STATUS_FAILED_UNLICENSED = 1;

	public abstract String getPublicKey();

	public abstract byte[] getSALT();

	public abstract String getAlarmReceiverClassName();

	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		NetworkInfo network = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		if (network == null || !network.isConnected())
		{
			Log.i(TAG, "no network: retrying later");
			Intent retry = new Intent().setClassName(this, getAlarmReceiverClassName());
			((AlarmManager) getSystemService(ALARM_SERVICE)).set(AlarmManager.RTC_WAKEUP,
					System.currentTimeMillis() + RETRY_DELAY_MILLIS,
					PendingIntent.getBroadcast(this, 0, retry, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
		}
		else if (LicenseServer.getExpansionFileUrls(getPackageName(), getPublicKey(), getSALT()) == null)
		{
			Log.w(TAG, "download failed, status " + STATUS_FAILED_UNLICENSED + ": not licensed");
		}
		stopSelf(startId);
		return START_NOT_STICKY;
	}
}
