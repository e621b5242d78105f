/*
 * Turns detected gestures on the image view into zoom and fling actions, letting an optional
 * double-tap listener see taps first. A double tap while idle animates between minimum and maximum
 * zoom around the tap point. A new fling replaces any running one. A long press and a confirmed
 * single tap fall back to the view's own long click and click.
 */
package com.landaza;

import android.view.GestureDetector;
import android.view.MotionEvent;

class ViewGestureListener extends GestureDetector.SimpleOnGestureListener {
    final PigoVPImageView imageView;

    ViewGestureListener(PigoVPImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        boolean consumed = false;

        if (imageView.doubleTapListener != null) {
            consumed = imageView.doubleTapListener.onDoubleTap(e);
        }

        if (imageView.state == TouchState.NONE) {
            // Only a zoom exactly at minZoom goes to the maximum; any other zoom, even between the
            // limits, goes back to the minimum.
            float targetScale = (imageView.currentZoom == imageView.minZoom) ? imageView.maxZoom : imageView.minZoom;
            ZoomAnimator animator = new ZoomAnimator(imageView, targetScale, e.getX(), e.getY(), false);
            imageView.postAnimationFrame(animator);
            consumed = true;
        }

        return consumed;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        if (imageView.doubleTapListener != null) {
            return imageView.doubleTapListener.onDoubleTapEvent(e);
        }

        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Cancelling the old fling finishes its scroller, so its next frame stops instead of
        // competing with the new one.
        if (imageView.fling != null) {
            imageView.fling.cancel();
        }

        imageView.fling = new FlingAnimation(imageView, (int) velocityX, (int) velocityY);
        imageView.postAnimationFrame(imageView.fling);

        return super.onFling(e1, e2, velocityX, velocityY);
    }

    @Override
    public void onLongPress(MotionEvent e) {
        imageView.performLongClick();
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        if (imageView.doubleTapListener != null) {
            return imageView.doubleTapListener.onSingleTapConfirmed(e);

        }

        return imageView.performClick();
    }
}
