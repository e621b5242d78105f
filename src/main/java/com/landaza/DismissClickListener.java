/*
 * A dialog button handler that only dismisses the dialog and changes nothing in the owner.
 */
package com.landaza;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final VideoListFragment owner;

    DismissClickListener(VideoListFragment owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }
}
