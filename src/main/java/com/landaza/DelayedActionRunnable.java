/*
 * Deferred task that opens the player's help, reached through the listener that scheduled it.
 */
package com.landaza;

class DelayedActionRunnable implements Runnable {
    final HelpClickListener listener;

    DelayedActionRunnable(HelpClickListener listener) {
        this.listener = listener;
    }

    public void run() {
        listener.player. showHelp();
    }
}
