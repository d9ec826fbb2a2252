/*
 * Checks the activity's own AndroidButtonsManager: each per-button call returns 1 for a name never
 * created, and the layout can be hidden and shown again.
 */
package com.garbevel.util.buttons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.garbevel.main.GarbevelActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AndroidButtonsManagerTest
{
	@Test
	public void unknownButtonsAndTheLayoutsVisibility()
	{
		AndroidButtonsManager manager = Robolectric.setupActivity(GarbevelActivity.class).getHelper().getButtonMahager();
		assertEquals(1, manager.showButton("none"));
		assertEquals(1, manager.hideButton("none"));
		assertEquals(1, manager.addButton("none"));
		assertEquals(1, manager.addImageToButton("none", "playg", 100));
		assertEquals(1, manager.destroyButton("none"));

		// Hiding detaches the table from its parent, and showing puts it back under mContainer;
		// both return 0 on success.
		assertEquals(0, manager.hideButtonsLayout());
		assertNull(manager.mButtonsLayout.table.getParent());
		assertEquals(0, manager.showButtonsLayout());
		assertSame(manager.mContainer, manager.mButtonsLayout.table.getParent());
	}

	@Test
	public void staticButtonShowsItsImage()
	{
		AndroidButtonsManager manager = Robolectric.setupActivity(GarbevelActivity.class).getHelper().getButtonMahager();
		// A static button with no click listener still takes an image; a duration of 0 is
		// accepted, and the image becomes the view's drawable.
		manager.createButton(AndroidButtonsManager.BUTTON_TYPE_STATIC, "static", null);
		assertEquals(0, manager.addImageToButton("static", "playw", 0));
		assertNotNull(manager.mButtonsLayout.buttons.get("static").getView().getDrawable());
	}
}
