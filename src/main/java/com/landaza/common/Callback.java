package com.landaza.common;

/**
 * Internal abstraction for interface callbacks.
 */
interface Callback {
    /**
     * Called once per registered listener, which it must cast to the expected type.
     */
    public void onEvent(Object listener);
}
