// Stand-in for the app store's licence server, which can't be had here: it always refuses.
package com.google.android.vending.licensing;

import android.util.Log;

public final class LicenseServer
{
	/** Returns the addresses of the package's expansion files, or null when not licensed. */
	public static String[] getExpansionFileUrls(String packageName, String publicKey, byte[] salt)
	{
		Log.i("LicenseServer", "licence check for " + packageName + ": refused");
		return null;
	}
}
