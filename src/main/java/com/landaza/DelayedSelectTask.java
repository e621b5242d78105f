/*
 * Runnable that scrolls the owner's list view to a fixed position when run, so it can be posted
 * and run later.
 */
package com.landaza;

class DelayedSelectTask
    implements Runnable
{

    DelayedSelectTask(ActivityListVideoFiles owner, int position)
    {
        this.owner = owner;
        this.position = position;
    }

    public void run()
    {
        owner.listView.setSelection(position);
    }

    final ActivityListVideoFiles owner;
    private final int position;
}
