/*
 * Configures the expansion-file DownloaderService through overrides that each return a fixed
 * value: the licensing public key, the salt and the alarm receiver class.
 */
package com.ralratec.obbdownloader;

import com.google.android.vending.expansion.downloader.impl.DownloaderService;

public class ADownloaderService extends DownloaderService
{
	public static final String BASE64_PUBLIC_KEY_FULL = "YOUR_BASE64_PUBLIC_KEY";

	public static final byte[] SALT = new byte[] { 
		1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20 
	};
	
	@Override
	public String getPublicKey()
	{
		return BASE64_PUBLIC_KEY_FULL;
	}

	@Override
	public byte[] getSALT()
	{
		return SALT;
	}

	@Override
	public String getAlarmReceiverClassName()
	{
		// Names AlarmReceiver, whose broadcasts start this same service class again.
		return AlarmReceiver.class.getName();
	}

}
