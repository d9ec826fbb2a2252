/*
 * Handles each broadcast by asking the downloader library to start ADownloaderService if a
 * download still needs to run.
 */
package com.ralratec.obbdownloader;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.google.android.vending.expansion.downloader.DownloaderClientMarshaller;

public class AlarmReceiver extends BroadcastReceiver
{
	@Override
	public void onReceive(Context context, Intent intent)
	{
		try
		{
			DownloaderClientMarshaller.startDownloadServiceIfRequired( context, 
					intent, ADownloaderService.class );
		} catch ( PackageManager.NameNotFoundException e )
		{
			// A failed package lookup is only printed, so the broadcast ends without the service
			// being started.
			e.printStackTrace();
		}
	}

}
