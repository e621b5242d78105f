/*
 * Delayed step of a rename: reloads the owner's video durations, rebuilds its adapter and
 * reselects the renamed row's position, in that order.
 */
package com.landaza;

class RenameRefreshTask2
    implements Runnable
{

    RenameRefreshTask2(RenameClickListener2 listener, int position)
    {
        this.listener = listener;
        this.position = position;
    }

    public void run()
    {
        listener.owner.loadVideoDurations();
        listener.owner.setupAdapter();
        listener.owner.listView.setSelection(position);
    }

    final RenameClickListener2 listener;
    private final int position;
}
