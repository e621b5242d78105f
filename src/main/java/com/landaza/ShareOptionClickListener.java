/*
 * Share entry of the long-press options dialog. It closes the dialog, restores the row background
 * and offers the video to other apps through a chooser.
 */
package com.landaza;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class ShareOptionClickListener implements View.OnClickListener{

	final RecentlyAddedVideosFragment fragment;
	private final AlertDialog alertDialog;
	private final View itemView;
	private final int positionInListInt;
	ShareOptionClickListener(RecentlyAddedVideosFragment fragment, AlertDialog alertDialog, 
			View itemView, int positionInListInt){
		this.fragment = fragment;
		this.alertDialog = alertDialog;
		this.itemView = itemView;
		this.positionInListInt = positionInListInt;
	}
	
	@Override
	public void onClick(View v) {
		alertDialog.dismiss();
		
		itemView.setBackgroundResource(R.drawable.list_item_states);
		
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("video/*");
		
		shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://"+ 
				((String)fragment.videoPaths.get(positionInListInt))));
		// The chooser makes the user pick the receiving app on every share.
		fragment.startActivity(Intent.createChooser(shareIntent, "Share Video Clip using"));
	}

}
