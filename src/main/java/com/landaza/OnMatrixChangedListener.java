/*
 * Callback run whenever the image view's transform matrix may have changed.
 */
package com.landaza;

public interface OnMatrixChangedListener {
    void onMatrixChanged();

}
