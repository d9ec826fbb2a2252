/*
 * Defines the base for image buttons: each wraps an ImageButton and an id, subclasses build the
 * view and decide what AddImage, Start and Stop do, and the base handles visibility and scaling.
 * GenerateAnimation builds a looping AnimationDrawable from weighted frames.
 */
package com.garbevel.util.buttons;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView.ScaleType;

import java.util.List;

public abstract class AndroidButton
{
	private String mID;
	/**
	 * Assigned by each subclass constructor; Hide, Show and setScaleType dereference it.
	 */
	protected ImageButton mView;
	
	/**
	 * Pairs a frame with the repeat count that GenerateAnimation uses as its weight.
	 */
	class
	ButtonState
	{
		Drawable picture;
		int repeat;
		
		ButtonState(Drawable p, int r)
		{
			picture = p;
			repeat = r;
		}
	}

	AndroidButton(String id)
	{
		mID = id;
	}
	
	abstract public void AddImage(Drawable picture, int duration);
	
	abstract public void Start();
	
	abstract public void Stop();
	
	// Splits maxduration over the frames in proportion to their repeat counts,
	// carrying the rounding remainder from frame to frame.
	static
	AnimationDrawable GenerateAnimation(List<ButtonState> states, int maxduration)
	{
		int totalrepeats = 0;
		for (ButtonState b : states)
		{
			totalrepeats += b.repeat;
		}
		int mainduration = maxduration / totalrepeats;
		int correction = maxduration % totalrepeats;
		// Starting the carry at half the total rounds each frame's share to the nearest value;
		// e.g. repeats 1 and 2 over 100 give 33 and 67, summing to 100. A zero total throws
		// ArithmeticException.
		int rest = totalrepeats / 2;
		
		AnimationDrawable ret = new AnimationDrawable();
		
		for (ButtonState b : states)
		{
			rest += b.repeat * correction;
			ret.addFrame(b.picture, mainduration * b.repeat + rest / totalrepeats);
			rest %= totalrepeats;
		}
		
		ret.setOneShot(false);
		return ret;
	}
	
	public void Hide()
	{
		mView.setVisibility(View.INVISIBLE);
	}
	
	public void Show()
	{
		mView.setVisibility(View.VISIBLE);
	}
	
	public String getID()
	{
		return mID;
	}
	
	public ImageButton getView()
	{
		return mView;
	}
	
	public void setScaleType(ScaleType scaleType)
	{
		mView.setScaleType(scaleType);
	}
}
