/*
 * Manages a row or column of image buttons laid over the activity, keyed by string id.
 * createButtonsLayout must run before createButton, which stores a hidden button in the layout's
 * map. addImageToButton feeds it images, addButton places its view in the table, and
 * showButtonsLayout attaches the table to a full-screen container and starts animations. Most
 * methods return 0 on success and 1 when the id or layout is missing.
 */
package com.garbevel.util.buttons;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class AndroidButtonsManager
{
	/**
	 * table holds one wrapper per placed button, params carries its size, margins and the gravity
	 * addButton reads, and buttons maps ids to buttons, with destroyed ids mapped to null.
	 */
	class AndroidButtonsLayout
	{
		ViewGroup table;
		LayoutParams params;
		Map<String, AndroidButton> buttons = Collections.synchronizedMap(new HashMap<String, AndroidButton>());
	}
	
	final boolean DoPreScale = false;
	final float PreScale = 2.0f;
	
	public static final int BUTTON_TYPE_STATIC = 0;
	public static final int BUTTON_TYPE_ANIMATED = 1;
	
	LinearLayout mContainer;
	AndroidButtonsLayout mButtonsLayout;

	Activity mParentActivity;
	
	/**
	 * Guards show and hide so repeated calls return 0 without doing anything.
	 */
	private boolean mButtonsVisible;
	
	public AndroidButtonsManager(Activity parent) 
	{
		mParentActivity = parent;
	}
	
	/**
	 * Returns null before createButtonsLayout, for an unknown id, or for a destroyed one.
	 */
	private AndroidButton findButton(String id)
	{
		if (mButtonsLayout == null)
		{
			return null;
		}
		final Map<String, AndroidButton> map = mButtonsLayout.buttons;
		AndroidButton ret = null;
		synchronized (map)
		{
			ret = map.get(id);
		}
		return ret;
	}
	
	public int addButton(String buttonId)
	{
		final AndroidButton button = findButton(buttonId);
		int ret = 1;
		if (mButtonsLayout != null && button != null)
		{
			ret = 0;
			final LayoutParams params = new LayoutParams(
					LayoutParams.FILL_PARENT,
					LayoutParams.FILL_PARENT
			);
			final LinearLayout linear = new LinearLayout(mParentActivity);
			
			// Only a lone LEFT, RIGHT, TOP or BOTTOM value matches a case; a combined gravity such
			// as BOTTOM|LEFT matches none and keeps the FIT_END set by the constructors.
			switch (mButtonsLayout.params.gravity)
			{
			case Gravity.LEFT:
				button.setScaleType(ScaleType.FIT_START);
				break;
			case Gravity.RIGHT:
				button.setScaleType(ScaleType.FIT_END);
			}
			switch (mButtonsLayout.params.gravity)
			{
			case Gravity.TOP:
				button.setScaleType(ScaleType.FIT_START);
				break;
			case Gravity.BOTTOM:
				button.setScaleType(ScaleType.FIT_END);
			}
			// Weight 1 on every wrapper makes placed buttons share the table's length equally.
			params.weight = 1;
			
			linear.setLayoutParams(params);			
			linear.setGravity(mButtonsLayout.params.gravity);
			linear.addView(button.getView());
			mButtonsLayout.table.addView(linear);
		}
		return ret;
	}
	
	public int addImageToButton(String id, String picture, int duration)
	{
		final AndroidButton button = findButton(id);
		int ret;
		if (button == null)
		{
			ret = 1;
		}
		else
		{
			ret = 0;
			final Resources resources = mParentActivity.getResources();
			// The image is looked up by drawable resource name in the activity's own package.
			final Drawable drawable = resources.getDrawable(resources.getIdentifier(picture, "drawable", mParentActivity.getPackageName()));
			button.AddImage(drawable, duration);
		}
		return ret;
	}
	
	public void createButton(int type, String id, OnClickListener l)
	{
		AndroidButton button = null;
		
		// type must be one of the two BUTTON_TYPE values, otherwise button stays null and Hide
		// throws; buttons start hidden until showButton.
		switch (type)
		{
		case BUTTON_TYPE_STATIC:
			button = new AndroidButtonStatic(mParentActivity, l, id);
			break;
		case BUTTON_TYPE_ANIMATED:
			button = new AndroidButtonAnimated(mParentActivity, l, id);
			break;
		}
		
		button.Hide();
		final Map<String, AndroidButton> map = this.mButtonsLayout.buttons;
		synchronized (map)
		{
			map.put(id, button);
		}
	}
	
	public void createButtonsLayout(int width, int height, 
			int gravity, int orientation)
	{
		mButtonsLayout = new AndroidButtonsLayout();
		mButtonsLayout.table = new LinearLayout(mParentActivity);
		mButtonsLayout.params = new LinearLayout.LayoutParams(width, height);
		((LinearLayout) mButtonsLayout.table).setGravity(gravity);
		((LinearLayout) mButtonsLayout.table).setOrientation(orientation);
		mButtonsLayout.params.gravity = gravity;
	}
	
	public int destroyButton(String id)
	{
		final AndroidButton button = findButton(id);
		int ret;
		if (button == null)
		{
			ret = 1;
		}
		else
		{
			ret = 0;
			final Map<String, AndroidButton> map = this.mButtonsLayout.buttons;
			synchronized (map)
			{
				// The id stays in the map with a null value, so findButton fails for it and the
				// layout loops skip it.
				map.put(id, null);
			}
		}
		return ret;
	}
	
	public int hideButton(String id)
	{
		final AndroidButton button = findButton(id);
		int ret;
		if (button == null)
		{
			ret = 1;
		}
		else
		{
			ret = 0;
			button.Hide();
		}
		return ret;
	}
	
	public int hideButtonsLayout()
	{
		int ret = 0;
		if (! mButtonsVisible)
		{
			return ret;
		}
		
		mButtonsVisible = false;
		// Stops any animations and detaches the table from its container, which showButtonsLayout
		// adds again.
		if (mButtonsLayout != null)
		{
			for (AndroidButton button : mButtonsLayout.buttons.values())
			{
				if (button == null)
				{
					continue;
				}
				button.Stop();
			}
			
			final ViewGroup parent = (ViewGroup)mButtonsLayout.table.getParent();
			if (parent != null)
			{
				parent.removeView(mButtonsLayout.table);
			}
		}
		else
		{
			ret = 1;
		}
		
		return ret;
	}
	
	public void initialize(int containerGravity)
	{
		// The container fills the activity and is added over its existing content.
		mContainer = new LinearLayout(mParentActivity);
		mContainer.setGravity(containerGravity);
		mParentActivity.addContentView(mContainer, new ViewGroup.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
	}
	
	public int showButton(String id)
	{
		final AndroidButton button = findButton(id);
		int ret;
		if (button == null)
		{
			ret = 1;
		}
		else
		{
			ret = 0;
			button.Show();
		}
		return ret;
	}
	
	public int showButtonsLayout()
	{
		return showButtonsLayout(0, 0);
	}
	
	public int showButtonsLayout(int margin_x, int margin_y)
	{
		int ret = 0;
		if (mButtonsVisible)
		{
			return ret;
		}
					
		// Set before the null check, so after a return of 1 later calls return 0 early until
		// hideButtonsLayout clears it.
		this.mButtonsVisible = true;
		if (mButtonsLayout == null)
		{
			ret = 1;
		}
		else
		{
			ret = 0;
			if (this.mContainer == null)
			{
				// Default container gravity is bottom-left when initialize was not called.
				this.initialize(Gravity.BOTTOM | Gravity.LEFT);
			}
			
			this.mButtonsLayout.params.leftMargin = margin_x;
			this.mButtonsLayout.params.topMargin = margin_y;
				
			if (mButtonsLayout.table.isShown())
			{
				mContainer.updateViewLayout(mButtonsLayout.table, mButtonsLayout.params);
			}
			
			// With a zero width or height the table is never added and animations are not started.
			if (mButtonsLayout.params.width != 0 && mButtonsLayout.params.height != 0)
			{
				this.mContainer.addView(mButtonsLayout.table, mButtonsLayout.params);
				for (AndroidButton button : this.mButtonsLayout.buttons.values())
				{
					if (button == null)
					{
						continue;
					}
					button.Start();
				}
			}
		}
		return ret;
	}
}
