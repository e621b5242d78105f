package com.landaza;

import android.view.MotionEvent;
import android.view.View;

class TouchClickListener implements View.OnTouchListener {
    final PigoVPMediaPlayer player; TouchClickListener(PigoVPMediaPlayer pigoPlayer) { player = pigoPlayer; }
    /**
     * This fires one click when the finger lifts, and returning false lets other touch handling
     * continue.
     */
    @Override public boolean onTouch(View v, MotionEvent event) { if (event.getAction() == MotionEvent.ACTION_UP) v.performClick(); return false; }
}
