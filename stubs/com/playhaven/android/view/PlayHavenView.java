// Plain stand-in for the PlayHaven content view; only its dismiss type is used here.
package com.playhaven.android.view;

public class PlayHavenView
{
	public enum DismissType
	{
	}
}
