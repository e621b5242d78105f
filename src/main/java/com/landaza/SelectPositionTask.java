/*
 * Runnable that sets the owner's list selection to a fixed position when it runs after being
 * posted.
 */
package com.landaza;

class SelectPositionTask
    implements Runnable
{

    SelectPositionTask(ActivityListVideoFiles owner, int position)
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
