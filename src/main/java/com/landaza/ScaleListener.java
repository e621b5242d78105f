/*
 * Handles pinch zoom on the image view. During the pinch, each scale step is applied around the
 * fingers' focus point and the matrix listener is told. When the pinch ends, a zoom outside the
 * min and max limits is animated back to the nearest limit around the view centre.
 */
package com.landaza;

import android.view.ScaleGestureDetector;

class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    final PigoVPImageView imageView;

    ScaleListener(PigoVPImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        imageView.scaleImage(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY(), true);

        // Notify the matrix change listener
        if (imageView.matrixChangedListener != null) {
            imageView.matrixChangedListener.onMatrixChanged();
        }

        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // The ZOOM state makes the touch listener skip its drag handling while the pinch lasts.
        imageView.setState(TouchState.ZOOM);

        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        super.onScaleEnd(detector);
        imageView.setState(TouchState.NONE);

        boolean animateToZoomBoundary = false;
        float targetZoom = imageView.currentZoom;

        // For example, with maxZoom at 3 and a pinch ending at 3.4, the target becomes 3 and the
        // animation is posted; a zoom within the limits posts nothing.
        if (imageView.currentZoom > imageView.maxZoom) {
            targetZoom = imageView.maxZoom;
            animateToZoomBoundary = true;

        } else if (imageView.currentZoom < imageView.minZoom) {
            targetZoom = imageView.minZoom;
            animateToZoomBoundary = true;
        }

        if (animateToZoomBoundary) {
            ZoomAnimator animator = new
                    ZoomAnimator(imageView, targetZoom, imageView.viewWidth / 2, imageView.viewHeight / 2, true);
            imageView.postAnimationFrame(animator);
        }
    }
}
