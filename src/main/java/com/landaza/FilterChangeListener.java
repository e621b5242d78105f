/*
 * Radio-group listener for a filter dialog. It maps the checked button to a filter mode from 1 to
 * 4, reloads the videos with the current sort order, sets the filter label, refreshes the title
 * and closes the dialog.
 */
package com.landaza;

import android.app.AlertDialog;
import android.widget.RadioButton;
import android.widget.RadioGroup;

class FilterChangeListener implements RadioGroup.OnCheckedChangeListener {
    final VideoListFragment owner;
    private final RadioButton allVideosRadio;
    private final RadioButton watchedRadio;
    private final RadioButton resumeRadio;
    private final RadioButton notYetWatchedRadio;
    private final AlertDialog dialog;

    FilterChangeListener(VideoListFragment owner, RadioButton allVideosRadio, RadioButton watchedRadio, RadioButton resumeRadio, RadioButton notYetWatchedRadio, AlertDialog dialog) {
        this.owner = owner;
        this.allVideosRadio = allVideosRadio;
        this.watchedRadio = watchedRadio;
        this.resumeRadio = resumeRadio;
        this.notYetWatchedRadio = notYetWatchedRadio;
        this.dialog = dialog;
    }

    /**
     * Buttons are tested in a fixed order and the first checked one wins. If none is checked, the
     * filter state stays as it was, but the dialog still closes.
     */
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (this.allVideosRadio.isChecked()) {
            this.owner.filterMode = 1;
            // Each branch assigns the mode before the reload and the label before the title
            // update. Keep that order when adding a filter.
            this.owner.loadVideos(this.owner.sortOrder);
            this.owner.filterLabel = "All Videos";
            this.owner.updateSortTitle();
        } else if (this.watchedRadio.isChecked()) {
            this.owner.filterMode = 2;
            this.owner.loadVideos(this.owner.sortOrder);
            this.owner.filterLabel = "Watched";
            this.owner.updateSortTitle();
        } else if (this.resumeRadio.isChecked()) {
            this.owner.filterMode = 3;
            this.owner.loadVideos(this.owner.sortOrder);
            this.owner.filterLabel = "Resume";
            this.owner.updateSortTitle();
        } else if (this.notYetWatchedRadio.isChecked()) {
            this.owner.filterMode = 4;
            this.owner.loadVideos(this.owner.sortOrder);
            this.owner.filterLabel = "Not Yet Watched";
            this.owner.updateSortTitle();
        }
        this.dialog.dismiss();
    }
}
