package com.landaza;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class ShareVideoClickListener implements View.OnClickListener {
    final ActivityListVideoFiles owner;
    private final AlertDialog dialog;
    private final View itemView;
    private final int position;

    ShareVideoClickListener(ActivityListVideoFiles owner, AlertDialog dialog, View itemView, int position) {
        this.owner = owner;
        this.dialog = dialog;
        this.itemView = itemView;
        this.position = position;
    }

    /**
     * Shares the file at position in owner.filePaths through the system chooser. The dialog is
     * dismissed first and the row highlight is cleared first.
     */
    public void onClick(View v) {
        this.dialog.dismiss();
        this.itemView.setBackgroundResource(R.drawable.list_item_states);
        String path = this.owner.filePaths.get(this.position);
        Intent shareVideoDirectly = new Intent(Intent.ACTION_SEND);
        shareVideoDirectly.setType("video/*");
        shareVideoDirectly.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + path));
        this.owner.startActivity(Intent.createChooser(shareVideoDirectly, "Share Video Clip using"));
    }
}
