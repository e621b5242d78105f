/*
 * States the image view's touch handling moves through during gestures and animations.
 */
package com.landaza;

enum TouchState {
    NONE, DRAG, ZOOM, FLING, ANIMATE_ZOOM
}
