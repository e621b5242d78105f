/*
 * Click listener whose onClick does nothing, so clicks on the view it is set on end there with no
 * effect.
 */
package com.landaza;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
    @SuppressWarnings("unused") final PigoVPMediaPlayer player; NoOpClickListener(PigoVPMediaPlayer pigoPlayer) { player = pigoPlayer; }
    @Override public void onClick(View v) { /* Do nothing but consume touch */ }
}
