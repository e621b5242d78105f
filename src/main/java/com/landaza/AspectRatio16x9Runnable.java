/*
 * Runnable that swaps the aspect ratio button icon to the 16:9 image when the toggle listener's
 * delayed post fires.
 */
package com.landaza;

class AspectRatio16x9Runnable implements Runnable {
    final AspectRatioToggleListener owner; AspectRatio16x9Runnable(AspectRatioToggleListener toggleListener) { owner = toggleListener; }
    @Override public void run() { owner.player.aspectRatioButton.setImageResource(R.drawable.aspect_ratio_16_9); }
}
