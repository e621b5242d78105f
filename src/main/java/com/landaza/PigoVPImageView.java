package com.landaza;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Image fitted to the view that zooms by pinch (1 to 3, overshooting beyond and springing back) and
 * double tap, and moves by drag and fling; the gestures are handled by the helpers it creates.
 */
public class PigoVPImageView extends ImageView {
    Context context;
    Matrix matrix;
    float[] matrixValues;
    TouchState state;

    // 1 is the image fitted to the view.
    float currentZoom;
    /**
     * Limits that scaleImage holds currentZoom within; the constructor sets them to 1 and 3.
     */
    float minZoom;
    float maxZoom;

    /**
     * Size in pixels, 0 until the first onSizeChanged.
     */
    int viewWidth;
    int viewHeight;
    // Size of the image at zoom 1.
    float fitWidth;
    /**
     * Both stay 0 while no drawable has been fitted, which makes getImageWidth and getImageHeight
     * 0.
     */
    float fitHeight;

    ScaleGestureDetector scaleDetector;
    GestureDetector gestureDetector;
    FlingAnimation fling;

    OnMatrixChangedListener matrixChangedListener;
    OnTouchListener userTouchListener;
    GestureDetector.OnDoubleTapListener doubleTapListener;

    public PigoVPImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener(this));
        gestureDetector = new GestureDetector(context, new ViewGestureListener(this));
        matrix = new Matrix();
        matrixValues = new float[9];
        currentZoom = 1;
        minZoom = 1;
        maxZoom = 3;
        // Without MATRIX the image matrix is ignored.
        setScaleType(ScaleType.MATRIX);
        setImageMatrix(matrix);
        setState(TouchState.NONE);
        setOnTouchListener(new TouchListener(this));
    }

    void setState(TouchState state) {
        this.state = state;
    }

    /**
     * Each new size fits the image to the view again at zoom 1, centred.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        Drawable drawable = getDrawable();
        // Without a drawable only the view size is kept, and nothing is fitted.
        if (drawable == null) {
            return;
        }
        // Fits the whole image inside the view. A 2000x1000 image in a 1080x1920 view gives scale
        // min(0.54, 1.92) = 0.54 and a fit of 1080x540, then fixTranslation centres it with a Y
        // offset of 690.
        float scale = Math.min((float) w / drawable.getIntrinsicWidth(), (float) h / drawable.getIntrinsicHeight());
        fitWidth = scale * drawable.getIntrinsicWidth();
        fitHeight = scale * drawable.getIntrinsicHeight();
        // setScale below replaces any earlier zoom and pan, so currentZoom goes back to 1 to
        // match.
        currentZoom = 1;
        matrix.setScale(scale, scale);
        fixTranslation();
        setImageMatrix(matrix);
    }

    float getImageWidth() {
        return fitWidth * currentZoom;
    }

    float getImageHeight() {
        return fitHeight * currentZoom;
    }

    /**
     * A pinch may overshoot the limits by a quarter (0.75 to 3.75), and ScaleListener animates it back.
     */
    void scaleImage(double deltaScale, float focusX, float focusY, boolean allowOvershoot) {
        float lowerZoom = allowOvershoot ? minZoom * 0.75F : minZoom;
        float upperZoom = allowOvershoot ? maxZoom * 1.25F : maxZoom;
        float origZoom = currentZoom;
        currentZoom *= deltaScale;
        // On a clamp, deltaScale is recomputed so the matrix stays equal to currentZoom. At zoom
        // 3.5 a pinch of 1.2 would give 4.2; it is capped at 3.75 with delta 3.75 / 3.5, about
        // 1.071.
        if (currentZoom > upperZoom) {
            currentZoom = upperZoom;
            deltaScale = upperZoom / origZoom;
        } else if (currentZoom < lowerZoom) {
            currentZoom = lowerZoom;
            deltaScale = lowerZoom / origZoom;
        }
        // The scale is about the focus point, which can push an edge inward, so fixTranslation
        // runs after it.
        matrix.postScale((float) deltaScale, (float) deltaScale, focusX, focusY);
        fixTranslation();
    }

    /**
     * A drag moves only an axis where the image is larger than the view.
     */
    float fixDragTranslation(float delta, float viewSize, float contentSize) {
        // Returns 0 on an axis that fits, because fixTranslation would re-centre that axis anyway.
        return contentSize <= viewSize ? 0 : delta;
    }

    void fixTranslation() {
        matrix.getValues(matrixValues);
        // getImageWidth and getImageHeight use currentZoom, so callers must update currentZoom
        // before calling this.
        float fixTransX = getFixTranslation(matrixValues[Matrix.MTRANS_X], viewWidth, getImageWidth());
        float fixTransY = getFixTranslation(matrixValues[Matrix.MTRANS_Y], viewHeight, getImageHeight());
        matrix.postTranslate(fixTransX, fixTransY);
    }

    /**
     * An axis smaller than the view is centred; a larger one keeps its edges at or beyond the view's.
     */
    private float getFixTranslation(float trans, float viewSize, float contentSize) {
        if (contentSize <= viewSize) {
            // Centring: a content of 540 in a view of 1920 at translation 0 returns a shift of
            // 690.
            return (viewSize - contentSize) / 2 - trans;
        }
        // Clamps the translation to the range [viewSize - contentSize, 0]. With view 1080 and
        // content 2160, a translation of 100 returns -100, and -1200 returns 120.
        return Math.min(Math.max(trans, viewSize - contentSize), 0) - trans;
    }

    PointF transformCoordTouchToBitmap(float x, float y, boolean clip) {
        matrix.getValues(matrixValues);
        // Needs a drawable; with none set this throws NullPointerException. At zoom 2 (2160 wide,
        // from a 2000-wide image) and X translation -540, touch x 540 maps to bitmap x (540 + 540)
        // * 2000 / 2160 = 1000.
        float origWidth = getDrawable().getIntrinsicWidth();
        float origHeight = getDrawable().getIntrinsicHeight();
        float finalX = (x - matrixValues[Matrix.MTRANS_X]) * origWidth / getImageWidth();
        float finalY = (y - matrixValues[Matrix.MTRANS_Y]) * origHeight / getImageHeight();
        if (clip) {
            // With clip set, points outside the image are pulled to the nearest bitmap edge.
            finalX = Math.min(Math.max(finalX, 0), origWidth);
            finalY = Math.min(Math.max(finalY, 0), origHeight);
        }
        return new PointF(finalX, finalY);
    }

    PointF transformCoordBitmapToTouch(float bx, float by) {
        matrix.getValues(matrixValues);
        float finalX = matrixValues[Matrix.MTRANS_X] + getImageWidth() * bx / getDrawable().getIntrinsicWidth();
        float finalY = matrixValues[Matrix.MTRANS_Y] + getImageHeight() * by / getDrawable().getIntrinsicHeight();
        return new PointF(finalX, finalY);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    void postAnimationFrame(Runnable runnable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            postOnAnimation(runnable);
        } else {
            // Below Jelly Bean postOnAnimation is not available, so a 16 ms delay (1000 / 60 in
            // integer math) stands in for one frame.
            postDelayed(runnable, 1000 / 60);
        }
    }
}
