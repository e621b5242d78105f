/*
 * Runnable that swaps the aspect ratio button icon to the 4:3 image when the toggle listener's
 * delayed post fires.
 */
package com.landaza;

class AspectRatio4x3Runnable implements Runnable {
    final AspectRatioToggleListener owner; AspectRatio4x3Runnable(AspectRatioToggleListener toggleListener) { owner = toggleListener; }
    @Override public void run() { owner.player.aspectRatioButton.setImageResource(R.drawable.aspect_ratio_4_3); }
}
