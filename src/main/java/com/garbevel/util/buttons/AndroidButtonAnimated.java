/*
 * Shows an image button whose frames play as a looping AnimationDrawable set as the view's
 * background. AddImage appends frames, and Start and Stop control playback by casting the
 * background back, so the background must stay that drawable.
 */
package com.garbevel.util.buttons;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.ImageView.ScaleType;

public class AndroidButtonAnimated extends AndroidButton
{
	/**
	 * True until the first frame arrives, when the placeholder image is created.
	 */
	private boolean firstimage;

	public AndroidButtonAnimated(Context context, OnClickListener l, String id)
	{
		super(id);
		final ImageButton button = new ImageButton(context);
		AnimationDrawable animation = new AnimationDrawable();
		animation.setOneShot(false);
		button.setScaleType(ScaleType.FIT_END);
		button.setAdjustViewBounds(true);
		button.setPadding(0, 0, 0, 0);
		button.setOnClickListener(l);
		button.setBackgroundDrawable(animation);
		mView = button;
		firstimage = true;
	}

	@Override
	public void AddImage(Drawable picture, int duration)
	{
		// With adjust view bounds on, the button takes its size from this foreground placeholder
		// while the frames draw behind it, so only the first frame's size counts.
		if (firstimage)
		{
			// A transparent image of the frame's size gives the button its dimensions
			Bitmap bitmap = Bitmap.createBitmap(picture.getIntrinsicWidth(), picture.getIntrinsicHeight(), Config.ARGB_8888);
			bitmap.eraseColor(android.graphics.Color.TRANSPARENT);
			mView.setImageBitmap(bitmap);
			firstimage = false;
		}
		((AnimationDrawable)mView.getBackground()).addFrame(picture, duration);	
	}

	@Override
	public void Start()
	{
		((AnimationDrawable)mView.getBackground()).start();
	}

	@Override
	public void Stop()
	{
		((AnimationDrawable)mView.getBackground()).stop();
	}
}
