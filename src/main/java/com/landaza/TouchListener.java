/*
 * Handles one-finger dragging of the zoomable image and relays every touch to the scale and
 * gesture detectors, an optional user listener and the matrix listener. Dragging runs only in the
 * NONE, DRAG or FLING state. A down cancels any fling and enters DRAG, each move translates the
 * matrix by the finger's delta, and an up returns to NONE. The matrix is applied to the view on
 * every event.
 */
package com.landaza;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

class TouchListener implements View.OnTouchListener {
    final PigoVPImageView imageView;
    private PointF lastPoint;

    TouchListener(PigoVPImageView imageView) {
        this.imageView = imageView;
        lastPoint = new PointF();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The detectors see each event first, so a pinch can switch the state to ZOOM before the
        // drag checks below.
        imageView.scaleDetector.onTouchEvent(event);
        imageView.gestureDetector.onTouchEvent(event);

        PointF curr = new PointF(event.getX(), event.getY());

        if (imageView.state == TouchState.NONE
                || imageView.state == TouchState.DRAG
                || imageView.state == TouchState.FLING) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Recording the down position makes the first move's delta measure from where
                    // the finger landed.
                    lastPoint.set(curr);

                    if (imageView.fling != null) {
                        imageView.fling.cancel();
                    }

                    imageView.setState(TouchState.DRAG);

                    break;
                case MotionEvent.ACTION_MOVE:
                    if (imageView.state == TouchState.DRAG) {
                        float deltaX = curr.x - lastPoint.x;
                        float deltaY = curr.y - lastPoint.y;
                        float fixTransX = imageView.fixDragTranslation(deltaX, imageView.viewWidth, imageView.getImageWidth());
                        float fixTransY = imageView.fixDragTranslation(deltaY, imageView.viewHeight, imageView.getImageHeight());
                        imageView.matrix.postTranslate(fixTransX, fixTransY);
                        imageView.fixTranslation();
                        // Updating lastPoint makes each delta incremental; for example, a down at
                        // x 100 and then a move to 130 gives a raw delta of 30 before
                        // fixDragTranslation adjusts it.
                        lastPoint.set(curr.x, curr.y);
                    }

                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_POINTER_UP:
                    imageView.setState(TouchState.NONE);

                    break;
                default:
                    break;
            }
        }

        imageView.setImageMatrix(imageView.matrix);

        // User-defined OnTouchListener
        if (imageView.userTouchListener != null) {
            imageView.userTouchListener.onTouch(v, event);
        }

        // Notify the matrix change listener
        if (imageView.matrixChangedListener != null) {
            imageView.matrixChangedListener.onMatrixChanged();
        }

        // indicate event was handled
        return true;
    }
}
