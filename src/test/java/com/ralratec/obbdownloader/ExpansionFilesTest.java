/*
 * Tests the expansion-file download path. The alarm receiver asks the downloader stub to start
 * ADownloaderService when the main OBB file is missing. The service then either schedules a retry
 * through that receiver or is refused by the licence stub.
 */
package com.ralratec.obbdownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ExpansionFilesTest
{
	final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void receiverStartsTheDownloadOnlyWhenTheObbIsMissing() throws Exception
	{
		ShadowEnvironment.addExternalDir("sdcard");
		new AlarmReceiver().onReceive(app, new Intent());
		assertEquals(ADownloaderService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

		// Matches the stub's main.<versionCode>.<package>.obb name for version 1 of this package,
		// so the second receive finds the file and starts nothing.
		new File(app.getObbDir(), "main.1.com.garbevel.drozh3.obb").createNewFile();
		new AlarmReceiver().onReceive(app, new Intent());
		assertNull(shadowOf(app).getNextStartedService());
	}

	@Test
	public void serviceRetriesWithoutNetworkThroughTheReceiver()
	{
		// With no active network, the service sets an alarm for the receiver instead of checking
		// the licence.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		ADownloaderService service = Robolectric.buildService(ADownloaderService.class).create().startCommand(0, 1).get();
		assertTrue(shadowOf(service).isStoppedBySelf());

		ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
		alarms.fireAlarm(alarms.peekNextScheduledAlarm());
		// The alarm's broadcast is delivered on the main looper, so the looper has to be idled
		// before the receiver starts the service again.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(ADownloaderService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void serviceWithNetworkIsRefusedAsUnlicensed()
	{
		ADownloaderService service = Robolectric.buildService(ADownloaderService.class).create().startCommand(0, 1).get();
		assertTrue(shadowOf(service).isStoppedBySelf());
		// With Robolectric's default network, the licence stub refuses, and the first
		// DownloaderService entry is the unlicensed warning.
		assertTrue(ShadowLog.getLogsForTag("DownloaderService").get(0).msg.contains("not licensed"));
	}
}
