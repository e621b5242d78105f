/*
 * Runs a fling of the zoomed image. The constructor sets the view's state to FLING and starts a
 * FlingScroller from the matrix's current translation. Each run steps the scroller and applies
 * only the change in position as a translation on the view's matrix. It then reposts itself until
 * the scroller finishes. cancel stops the scroller and resets the state to NONE.
 */
package com.landaza;

import android.graphics.Matrix;

class FlingAnimation implements Runnable {
    final PigoVPImageView view;
    FlingScroller animator;
    /**
     * startX and startY hold the last scroller position applied, so each frame moves the image
     * only by the difference from it.
     */
    int startX;
    int startY;

    FlingAnimation(PigoVPImageView view, int velocityX, int velocityY) {
        this.view = view;
        view.setState(TouchState.FLING);

        animator = new FlingScroller(view, view.context);
        view.matrix.getValues(view.matrixValues);

        int startX = (int) view.matrixValues[Matrix.MTRANS_X];
        int startY = (int) view.matrixValues[Matrix.MTRANS_Y];

        int minX, maxX, minY, maxY;

        // When the image is wider than the view, the translation may range from the view width
        // minus the image width up to 0; for example, a 1080 view and a 1620 image give -540 to 0.
        // Otherwise min and max both equal the start, so the image does not move horizontally.
        if (view.getImageWidth() > view.viewWidth) {
            minX = view.viewWidth - (int) view.getImageWidth();
            maxX = 0;

        } else {
            maxX = startX;
            minX = maxX;
        }

        if (view.getImageHeight() > view.viewHeight) {
            minY = view.viewHeight - (int) view.getImageHeight();
            maxY = 0;

        } else {
            maxY = startY;
            minY = maxY;
        }

        animator.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
        this.startX = startX;
        this.startY = startY;
    }

    public void cancel() {
        if (animator != null) {
            view.setState(TouchState.NONE);
            animator.forceFinished(true);
        }
    }

    @Override
    public void run() {
        // The listener is notified on every frame, including the last one that finds the scroller
        // finished.
        if (view.matrixChangedListener != null) {
            view.matrixChangedListener.onMatrixChanged();
        }

        if (animator.isFinished()) {
            // Dropping a finished scroller and not reposting ends the animation.
            animator = null;

        } else if (animator.computeScrollOffset()) {
            int newX = animator.getCurrX();
            int newY = animator.getCurrY();
            int transX = newX - startX;
            int transY = newY - startY;
            startX = newX;
            startY = newY;
            view.matrix.postTranslate(transX, transY);
            view.fixTranslation();
            view.setImageMatrix(view.matrix);
            view.postAnimationFrame(this);
        }
    }
}
