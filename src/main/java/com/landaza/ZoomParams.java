/*
 * Holds one zoom request for an image view: a scale, a focus point and a scale type, all kept in
 * public, mutable fields.
 */
package com.landaza;

import android.widget.ImageView;

class ZoomParams {
    final PigoVPImageView view;
    public float scale;
    public float focusX;
    public float focusY;
    public ImageView.ScaleType scaleType;

    public ZoomParams(PigoVPImageView view, float scale, float focusX, float focusY, ImageView.ScaleType scaleType) {
        this.view = view;
        this.scale = scale;
        this.focusX = focusX;
        this.focusY = focusY;
        this.scaleType = scaleType;
    }
}
