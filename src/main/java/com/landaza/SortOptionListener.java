/*
 * Applies the sort choice from a radio group dialog. On any check change it tests the eight
 * buttons in a fixed order, stores the code of the first checked one in owner.sortOrder, reloads
 * the current folder with that code and rebuilds the adapter, then closes the dialog.
 */
package com.landaza;

import android.app.AlertDialog;
import android.widget.RadioButton;
import android.widget.RadioGroup;

class SortOptionListener
    implements android.widget.RadioGroup.OnCheckedChangeListener
{

    SortOptionListener(ActivityListVideoFiles owner, RadioButton nameAsc, RadioButton nameDesc, RadioButton sizeAsc, RadioButton sizeDesc, 
            RadioButton dateAsc, RadioButton dateDesc, RadioButton durationAsc, RadioButton durationDesc, AlertDialog dialog)
    {
        this.owner = owner;
        nameAscButton = nameAsc;
        nameDescButton = nameDesc;
        sizeAscButton = sizeAsc;
        sizeDescButton = sizeDesc;
        dateAscButton = dateAsc;
        dateDescButton = dateDesc;
        durationAscButton = durationAsc;
        durationDescButton = durationDesc;
        this.dialog = dialog;
    }

    public void onCheckedChanged(RadioGroup group, int checkedId)
    {
        // checkedId is ignored and the buttons' own states decide; the codes are 1 and 2 for name,
        // 3 and 4 for size, 5 and 6 for date, 7 and 8 for duration, ascending then descending.
        if(nameAscButton.isChecked())
        {
            owner.sortOrder = 1;
            // sortOrder is assigned first because loadFolder is handed owner.sortOrder;
            // setupAdapter then shows the reloaded list.
            owner.loadFolder(owner.currentFolder, owner.sortOrder);
            owner.setupAdapter();
        } else
        if(nameDescButton.isChecked())
        {
            owner.sortOrder = 2;
            owner.loadFolder(owner.currentFolder, owner.sortOrder);
            owner.setupAdapter();
        } else
        if(sizeAscButton.isChecked())
        {
            owner.sortOrder = 3;
            owner.loadFolder(owner.currentFolder, owner.sortOrder);
            owner.setupAdapter();
        } else
        if(sizeDescButton.isChecked())
        {
            owner.sortOrder = 4;
            owner.loadFolder(owner.currentFolder, owner.sortOrder);
            owner.setupAdapter();
        } else
        if(dateAscButton.isChecked())
        {
            owner.sortOrder = 5;
            owner.loadFolder(owner.currentFolder, owner.sortOrder);
            owner.setupAdapter();
        } else
        if(dateDescButton.isChecked())
        {
            owner.sortOrder = 6;
            owner.loadFolder(owner.currentFolder, owner.sortOrder);
            owner.setupAdapter();
        } else
        if(durationAscButton.isChecked())
        {
            owner.sortOrder = 7;
            owner.loadFolder(owner.currentFolder, owner.sortOrder);
            owner.setupAdapter();
        } else
        if(durationDescButton.isChecked())
        {
            owner.sortOrder = 8;
            owner.loadFolder(owner.currentFolder, owner.sortOrder);
            owner.setupAdapter();
        }
        // If no button is checked, sortOrder and the list stay as they were, but the dialog still
        // closes.
        dialog.dismiss();
    }

    final ActivityListVideoFiles owner;
    private final RadioButton nameAscButton;
    private final RadioButton nameDescButton;
    private final RadioButton sizeAscButton;
    private final RadioButton sizeDescButton;
    private final RadioButton dateAscButton;
    private final RadioButton dateDescButton;
    private final RadioButton durationAscButton;
    private final RadioButton durationDescButton;
    private final AlertDialog dialog;
}
