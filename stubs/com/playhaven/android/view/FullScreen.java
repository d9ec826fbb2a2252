// Plain stand-in for the PlayHaven full-screen content activity; it shows nothing.
package com.playhaven.android.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.playhaven.android.Placement;

/**
 * Only builds intents; the activity itself shows no placement content.
 */
public class FullScreen extends Activity
{
	public static final String EXTRA_PLACEMENT_TAG = "placementTag";

	public static Intent createIntent(Context context, String placementTag)
	{
		return new Intent(context, FullScreen.class).putExtra(EXTRA_PLACEMENT_TAG, placementTag);
	}

	public static Intent createIntent(Context context, Placement placement)
	{
		return createIntent(context, placement.getPlacementTag());
	}
}
