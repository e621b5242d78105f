/*
 * Saves which page the app opens on when the user picks one of five radio buttons, then confirms
 * the choice with a toast. The stored codes are 0 all videos, 1 video folders, 2 favourites, 3
 * recently added and 4 recently watched. SettingsFragment uses the same codes to check a button
 * from the Application's opening page, and falls back to folders for any other value.
 */
package com.landaza;

import android.widget.RadioButton;
import android.widget.RadioGroup;

class OpeningPageCheckListener implements RadioGroup.OnCheckedChangeListener{

	final SettingsFragment settingsFragment;
	private final RadioButton allVideosButton;
	private final RadioButton folderButton;
	private final RadioButton favoritesButton;
	private final RadioButton recentlyAddedButton;
	private final RadioButton recentlyWatchedButton;

	/**
	 * The five buttons must belong to the group this listener is set on, since only their checked
	 * state decides the code saved.
	 */
	OpeningPageCheckListener(SettingsFragment settingsFragment,RadioButton allVideosButton,RadioButton folderButton,RadioButton favoritesButton,RadioButton recentlyAddedButton,RadioButton recentlyWatchedButton){
		this.settingsFragment=settingsFragment;
		this.allVideosButton=allVideosButton;
		this.folderButton=folderButton;
		this.favoritesButton=favoritesButton;
		this.recentlyAddedButton=recentlyAddedButton;
		this.recentlyWatchedButton=recentlyWatchedButton;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {

		// checkedId is ignored and the buttons are tested in order; a change that leaves none of
		// them checked saves nothing and shows no toast.
		if(allVideosButton.isChecked()){
			settingsFragment.settingsStore.setOpeningPage(0);
			settingsFragment.showToast("Opening page-All Videos set");
		}else if(folderButton.isChecked()){
			settingsFragment.settingsStore.setOpeningPage(1);
			settingsFragment.showToast("Opening page-Video Folders set");
		}else if(favoritesButton.isChecked()){
			settingsFragment.settingsStore.setOpeningPage(2);
			settingsFragment.showToast("Opening page-Favorite Videos set");
		}else if(recentlyAddedButton.isChecked()){
			settingsFragment.settingsStore.setOpeningPage(3);
			settingsFragment.showToast("Opening page-Recently Added Videos set");
		}else if(recentlyWatchedButton.isChecked()){
			settingsFragment.settingsStore.setOpeningPage(4);
			settingsFragment.showToast("Opening page-Recently Watched Videos set");
		}
	}

}
