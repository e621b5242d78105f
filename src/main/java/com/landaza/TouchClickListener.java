package com.landaza;

import android.view.MotionEvent;
import android.view.View;

class TouchClickListener implements View.OnTouchListener {
    final PigoVPMediaPlayer player; TouchClickListener(PigoVPMediaPlayer pigoPlayer) { player = pigoPlayer; }
    /**
     * This fires a click on every touch event, and returning false lets other touch handling
     * continue.
     */
    @Override public boolean onTouch(View v, MotionEvent event) { v.performClick(); return false; }
}
