/*
 * Handles the delete option of a video's long-press options dialog. It first looks the video up in
 * the favourites database, then either refuses with a toast or closes the dialog and asks the
 * fragment to confirm deletion.
 */
package com.landaza;

import android.app.AlertDialog;
import android.view.View;

class DeleteClickListener implements View.OnClickListener {

	final VideoListFragment fragment;
	private final int position;
	private final AlertDialog dialog;
	private final View anchorView;

	DeleteClickListener(VideoListFragment fragment, int position, AlertDialog dialog, View anchorView) {
		this.fragment = fragment;
		this.position = position;
		this.dialog = dialog;
		this.anchorView = anchorView;
	}

	@Override
	public void onClick(View v) {
		
		fragment.cursor = fragment.favouritesDatabase.findFavorite(((VideoInfo) fragment.videos.get(position)).getPath());

		// Exactly one matching row means the path is a favourite. The options dialog then stays
		// open and nothing is deleted.
		if (fragment.cursor.getCount() == 1) {
			fragment.showToast("Unmark Favourite and Delete. Favourite Videos cannot be deleted.");
		} else{
			dialog.dismiss();
	        anchorView.setBackgroundResource(R.drawable.list_item_states);
			fragment.confirmDelete(((VideoInfo) fragment.videos.get(position)).getPath(), position);
		}
		fragment.cursor.close();
	}

}
