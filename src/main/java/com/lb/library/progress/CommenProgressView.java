/*
 * An ImageView that spins its drawable endlessly around its own centre. When the view first gets a
 * size, onSizeChanged installs a ProgressDrawable built for that size, using a 4 dp value, and
 * starts the rotation. The setters for duration, interpolator and repeat mode store the value and
 * then restart the rotation. The rotation needs a non-zero width and height, so nothing spins
 * before layout.
 */
package com.lb.library.progress;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.lb.library.DisplayUtil;

public class CommenProgressView extends ImageView {

	private RotateAnimation rotateAnimation;
	/**
	 * Stays 0 until setAnimationDuration is called.
	 */
	private int animationDuration;
	private int animationRepeatMode;
	private Interpolator animationInterpolator;
	private Drawable progressDrawable;

	public CommenProgressView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CommenProgressView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setScaleType(ScaleType.CENTER_INSIDE);
	}

	private void startRotation(int width, int height) {
		// Before layout getWidth() and getHeight() are 0, so a setter called early only stores its
		// value and onSizeChanged starts the rotation later.
		if (width == 0 || height == 0) {
			return;
		}
		// The pivot is the view's centre with integer division, e.g. a 100x61 view turns around
		// (50, 30) from 0 to 359 degrees.
		rotateAnimation = new RotateAnimation(0, 359, width / 2, height / 2);
		rotateAnimation.setDuration(animationDuration);
		rotateAnimation.setInterpolator(animationInterpolator);
		rotateAnimation.setFillAfter(false);
		rotateAnimation.setRepeatCount(Animation.INFINITE);
		rotateAnimation.setRepeatMode(animationRepeatMode);
		// Stops any rotation already running before the rebuilt one starts.
		clearAnimation();
		this.startAnimation(rotateAnimation);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// A drawable set through setProgressDrawable that is not a ProgressDrawable is kept across
		// size changes; a ProgressDrawable is replaced only when isSizeChanged reports the new
		// size differs.
		if (progressDrawable == null
				|| (progressDrawable instanceof ProgressDrawable && ((ProgressDrawable) progressDrawable).isSizeChanged(w, h))) {
			progressDrawable = new ProgressDrawable(w, h, DisplayUtil.dpToPx(getContext(), 4));
			setImageDrawable(progressDrawable);
		}
		startRotation(w, h);
	}

	/**
	 * Each setter rebuilds and restarts the rotation at once, but only if the view already has a
	 * size; setRotateAnimation starts the caller's animation as given.
	 */
	public void setAnimationDuration(int animationDuration) {
		this.animationDuration = animationDuration;
		startRotation(getWidth(), getHeight());
	}

	public void setAnimationInterpolator(Interpolator animationInterpolator) {
		this.animationInterpolator = animationInterpolator;
		startRotation(getWidth(), getHeight());
	}

	public void setAnimationRepeatMode(int animationRepeatMode) {
		this.animationRepeatMode = animationRepeatMode;
		startRotation(getWidth(), getHeight());
	}

	/**
	 * Does not restart the rotation; the running animation keeps turning the new drawable.
	 */
	public void setProgressDrawable(Drawable progressDrawable) {
		this.progressDrawable = progressDrawable;
		setImageDrawable(this.progressDrawable);
	}

	public void setRotateAnimation(RotateAnimation rotateAnimation) {
		this.rotateAnimation = rotateAnimation;
		clearAnimation();
		startAnimation(rotateAnimation);
	}

}
