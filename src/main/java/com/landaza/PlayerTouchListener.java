/*
 * Passes each touch on the player view to the player's own onTouchEvent without consuming it.
 */
package com.landaza;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

class PlayerTouchListener implements View.OnTouchListener {
    final PigoVPMediaPlayer player;

    PlayerTouchListener(PigoVPMediaPlayer player) {
        this.player = player;
    }
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Because false is returned, the view's own touch handling still runs after this call.
        player.onTouchEvent(event);
        return false; // Allow child views to handle touch
    }
}
