/*
 * Animates the image view from its current zoom to a target zoom over 500 ms, while sliding a
 * chosen focus point toward the view's center. Each run computes eased progress and rescales about
 * the focus in bitmap coordinates. It then translates so that point follows a straight path from
 * its start position to the center, and reposts itself until done.
 */
package com.landaza;

import android.graphics.PointF;
import android.view.animation.AccelerateDecelerateInterpolator;

class ZoomAnimator implements Runnable
{
	final PigoVPImageView view;
	private AccelerateDecelerateInterpolator interpolator;
	private long startTime; 
	private float startScale;
	private float endScale;
	private boolean allowOvershoot;
	private float focusX;
	private float focusY;
	private PointF startFocus;
	private PointF endFocus;
	
	ZoomAnimator(PigoVPImageView touchImageView, float endScale, float focusX, float focusY, boolean allowOvershoot)
	{
		this.view = touchImageView;
		interpolator = new AccelerateDecelerateInterpolator();
        view.setState(TouchState.ANIMATE_ZOOM); 
        startTime = System.currentTimeMillis();
        startScale = view.currentZoom;
        this.endScale = endScale;
        this.allowOvershoot = allowOvershoot;
        // The focus is stored in bitmap coordinates so it names the same image point while scale
        // and translation change.
        PointF bitmapFocus = view.transformCoordTouchToBitmap(focusX, focusY, false);
        this.focusX = bitmapFocus.x;
        this.focusY = bitmapFocus.y;
        
        startFocus = view.transformCoordBitmapToTouch(this.focusX, this.focusY);
        endFocus = new PointF(touchImageView.viewWidth / 2, touchImageView.viewHeight / 2);
	}
	
	private float getInterpolatedProgress()
	{
		float elapsed = System.currentTimeMillis() - startTime;
        // Linear progress over 500 ms, clamped at 1. At 250 ms it is 0.5, which the
        // accelerate-decelerate curve also maps to 0.5.
        float progress = Math.min(1.0F, elapsed / 500F);
        return interpolator.getInterpolation(progress);
	}
	
	private void applyStep(float interpolatedProgress)
	{
        float cx = startFocus.x + (endFocus.x - startFocus.x) * interpolatedProgress;
        float cy = startFocus.y + (endFocus.y - startFocus.y) * interpolatedProgress;
        PointF curr = view.transformCoordBitmapToTouch(focusX, focusY);
        // Example: start (100,200), center (540,960) and progress 0.5 give a target of (320,580).
        // If the point now sits at (300,560), the matrix shifts by (20,20).
        view.matrix.postTranslate(cx - curr.x, cy - curr.y);
	}
	
	private double interpolateScale(float interpolatedProgress)
	{
		float deltaS = (endScale - startScale) * interpolatedProgress;
        // Returns a ratio, not a scale. Going from 1 to 3, progress 0.5 gives a target of 2, so
        // with currentZoom 1.5 this yields about 1.33.
        return (double) (startScale + deltaS) / view.currentZoom;
	}

	@Override
	public void run()
	{
		float interpolatedProgress = getInterpolatedProgress();
		double deltaScale = interpolateScale(interpolatedProgress);
        view.scaleImage(deltaScale, focusX, focusY, allowOvershoot);
        applyStep(interpolatedProgress);
        view.fixTranslation();
        view.setImageMatrix(view.matrix);
        if(view.matrixChangedListener != null) 
        {
            view.matrixChangedListener.onMatrixChanged();
        }
        if(interpolatedProgress < 1.0F)
        {
            view.postAnimationFrame(this);
        }
        else 
        {
            view.setState(TouchState.NONE);
        }
		
	}
}
