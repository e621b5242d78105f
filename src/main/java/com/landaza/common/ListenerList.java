/*
 * Keeps listeners in the order they were added and runs a Callback on each one. dispatchAll
 * iterates over a copy, so a listener added during a dispatch is called only from the next event
 * on.
 */
package com.landaza.common;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class ListenerList {
	private List listenerList = new ArrayList();

	public void dispatchAll(Callback callback) {
		ArrayList dispatchList = new ArrayList(this.listenerList);
		Iterator it = dispatchList.iterator();

		while (it.hasNext()) {
			Object listener = it.next();
			callback.onEvent(listener);
		}
	}

	public void add(Object listener) {
		this.listenerList.add(listener);
	}
}
