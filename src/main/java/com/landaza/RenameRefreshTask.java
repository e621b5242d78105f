/*
 * Runnable posted one second after a successful rename; it rebuilds the fragment's list and
 * scrolls to row 0.
 */
package com.landaza;

class RenameRefreshTask implements Runnable{
	final RenameConfirmListener listener;
	RenameRefreshTask(RenameConfirmListener listener){
		this.listener = listener;
	}
	@Override
	public void run() {
		listener.fragment.bindAdapter(0);
	}
	
}
