/*
 * Turns the stock horizontal SeekBar into a vertical one. It swaps width and height in the size
 * and measure callbacks and rotates the canvas before drawing. It also maps the touch Y position
 * to progress, so the top is max and the bottom is zero.
 */
package com.landaza;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

public class VerticalSeekBar extends SeekBar {

	public VerticalSeekBar(Context context) {
		super(context);
	}

	public VerticalSeekBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public VerticalSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		
		// Width and height are passed swapped so the base class lays its track out along the
		// view's height.
		super.onSizeChanged(h, w, oldh, oldw);
	}

	@Override
	protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(heightMeasureSpec, widthMeasureSpec);
		// The specs were measured swapped, so the result is swapped back to make the view occupy a
		// tall area.
		setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Rotating by -90 degrees and then shifting by -height places the horizontal drawing
		// inside the vertical bounds, with progress growing upward.
		canvas.rotate(-90);
		canvas.translate(-getHeight(), 0);

		super.onDraw(canvas);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled()) {
			return false;
		}

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
		case MotionEvent.ACTION_UP:
			// Progress is max minus the touch's fraction of the height: with max 100 and height
			// 400, a touch at y=100 gives 100 - 25 = 75.
			setProgress(getMax() 
					- (int) (getMax() * event.getY() / getHeight()));
			// Re-running the size change makes the base class recompute the thumb position for the
			// rotated layout after the progress moves.
			onSizeChanged(getWidth(), getHeight(), 0, 0);
			break;
		case MotionEvent.ACTION_CANCEL:
			break;
		}
		return true;
	}

	@Override
	public synchronized void setProgress(int mProgress) {
		super.setProgress(mProgress);
		onSizeChanged(getWidth(), getHeight(), 0, 0);	
	}
}
