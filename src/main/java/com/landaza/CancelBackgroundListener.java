/*
 * When a dialog is cancelled, gives the stored row view its normal state-list background back,
 * returning the row to its usual selectable look.
 */
package com.landaza;

import android.content.DialogInterface;
import android.view.View;

class CancelBackgroundListener implements DialogInterface.OnCancelListener {
    final VideoListFragment owner;
    private final View itemView;

    CancelBackgroundListener(VideoListFragment owner, View itemView) {
        this.owner = owner;
        this.itemView = itemView;
    }

    public void onCancel(DialogInterface dialog) {
        this.itemView.setBackgroundResource(R.drawable.list_item_states);
    }
}
