/*
 * Shows an image button with one fixed picture; Start and Stop do nothing since there is nothing
 * to animate.
 */
package com.garbevel.util.buttons;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.ImageView.ScaleType;

public class AndroidButtonStatic extends AndroidButton
{
	public AndroidButtonStatic(Context context, OnClickListener l, String id)
	{
		super(id);
		final ImageButton button = new ImageButton(context);
		button.setScaleType(ScaleType.FIT_END);
		button.setAdjustViewBounds(true);
		button.setPadding(0, 0, 0, 0);
		button.setOnClickListener(l);
		mView = button;
	}

	@Override
	public void AddImage(Drawable picture, int duration)
	{
		// Each call replaces the picture and ignores duration; the transparent background color is
		// given the picture's bounds.
		mView.setBackgroundColor(Color.TRANSPARENT);
		mView.getBackground().setBounds(picture.getBounds());
		mView.setImageDrawable(picture);
	}

	@Override
	public void Start()
	{
		//do nothing here
	}

	@Override
	public void Stop()
	{
		
	}
}
