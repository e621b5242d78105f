/*
 * Confirm handler for deleting the video at a list position: deletes it through the owner's
 * adapter, reloads the current folder in the current sort order, rebuilds the adapter, then
 * reselects a row and reports the outcome.
 */
package com.landaza;

import android.content.DialogInterface;

class DeleteClickListener2
    implements android.content.DialogInterface.OnClickListener
{

    DeleteClickListener2(ActivityListVideoFiles owner, int position, String name)
    {
        this.owner = owner;
        this.position = position;
        this.name = name;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        // The name has to be read before loadFolder, because loadFolder replaces fileNames.
        boolean deleted = owner.adapter.deleteVideo(owner.fileNames.get(position));
        owner.loadFolder(owner.currentFolder, owner.sortOrder);
        owner.setupAdapter();
        // Posted so the selection runs after the new adapter is in place; SelectPreviousTask
        // selects position - 1.
        owner.listView.post(new SelectPreviousTask(this, position));
        owner.showToast(name + (deleted ? " deleted" : " not deleted"));
        dialog.dismiss();
    }

    final ActivityListVideoFiles owner;
    private final int position;
    private final String name;
}
