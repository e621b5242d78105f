/*
 * Radio-group listener for a sort dialog. It maps the checked button to a sort code from 1 to 8,
 * reloads the videos in that order, sets the bracketed label, refreshes the title and closes the
 * dialog.
 */
package com.landaza;

import android.app.AlertDialog;
import android.widget.RadioButton;
import android.widget.RadioGroup;

class SortOrderChangeListener implements RadioGroup.OnCheckedChangeListener {
    final VideoListFragment owner;
    private final RadioButton nameAscRadio;
    private final RadioButton nameDescRadio;
    private final RadioButton newOldRadio;
    private final RadioButton oldNewRadio;
    private final RadioButton longShortRadio;
    private final RadioButton shortLongRadio;
    private final RadioButton bigSmallRadio;
    private final RadioButton smallBigRadio;
    private final AlertDialog dialog;

    SortOrderChangeListener(VideoListFragment owner, RadioButton nameAscRadio, RadioButton nameDescRadio, RadioButton newOldRadio, RadioButton oldNewRadio, RadioButton longShortRadio, RadioButton shortLongRadio, RadioButton bigSmallRadio, RadioButton smallBigRadio, AlertDialog dialog) {
        this.owner = owner;
        this.nameAscRadio = nameAscRadio;
        this.nameDescRadio = nameDescRadio;
        this.newOldRadio = newOldRadio;
        this.oldNewRadio = oldNewRadio;
        this.longShortRadio = longShortRadio;
        this.shortLongRadio = shortLongRadio;
        this.bigSmallRadio = bigSmallRadio;
        this.smallBigRadio = smallBigRadio;
        this.dialog = dialog;
    }

    /**
     * Buttons are tested in order and the first checked one wins. With none checked, nothing
     * changes except that the dialog closes.
     */
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (this.nameAscRadio.isChecked()) {
            // Code 3 is the value SortNewestFirstRunnable applies, and the adapter shows the
            // folder line only for codes 3 and 4. Keep these numbers stable.
            this.owner.sortOrder = 1;
            this.owner.loadVideos(this.owner.sortOrder);
            // In every branch, sortLabel is assigned just before updateSortTitle. Keep that order.
            this.owner.sortLabel = "[a-Z]";
            this.owner.updateSortTitle();
        } else if (this.nameDescRadio.isChecked()) {
            this.owner.sortOrder = 2;
            this.owner.loadVideos(this.owner.sortOrder);
            this.owner.sortLabel = "[Z-a]";
            this.owner.updateSortTitle();
        } else if (this.newOldRadio.isChecked()) {
            this.owner.sortOrder = 3;
            this.owner.loadVideos(this.owner.sortOrder);
            this.owner.sortLabel = "[new-old]";
            this.owner.updateSortTitle();
        } else if (this.oldNewRadio.isChecked()) {
            this.owner.sortOrder = 4;
            // From here on, branches pass the literal code to loadVideos rather than re-reading
            // sortOrder. The literal must match the value assigned on the line above.
            this.owner.loadVideos(4);
            this.owner.sortLabel = "[old-new]";
            this.owner.updateSortTitle();
        } else if (this.longShortRadio.isChecked()) {
            this.owner.sortOrder = 5;
            this.owner.loadVideos(5);
            this.owner.sortLabel = "[long-short]";
            this.owner.updateSortTitle();
        } else if (this.shortLongRadio.isChecked()) {
            this.owner.sortOrder = 6;
            this.owner.loadVideos(6);
            this.owner.sortLabel = "[short-long]";
            this.owner.updateSortTitle();
        } else if (this.bigSmallRadio.isChecked()) {
            this.owner.sortOrder = 7;
            this.owner.loadVideos(7);
            this.owner.sortLabel = "[big-small]";
            this.owner.updateSortTitle();
        } else if (this.smallBigRadio.isChecked()) {
            this.owner.sortOrder = 8;
            this.owner.loadVideos(8);
            this.owner.sortLabel = "[small-big]";
            this.owner.updateSortTitle();
        }
        this.dialog.dismiss();
    }
}
