/*
 * Runnable posted after a delete that selects the row just above the deleted one: deleting row 5
 * selects row 4.
 */
package com.landaza;

class SelectPreviousTask
    implements Runnable
{

    SelectPreviousTask(DeleteClickListener2 deleteListener, int position)
    {
        this.deleteListener = deleteListener;
        this.position = position;
    }

    public void run()
    {
        deleteListener.owner.listView.setSelection(position - 1);
    }

    final DeleteClickListener2 deleteListener;
    private final int position;
}
