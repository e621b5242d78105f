/*
 * A text watcher for a name field inside an AlertDialog. After each edit it enables the positive
 * button only when the field holds text, and marks the field with an error when it is empty.
 */
package com.landaza;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

class NameValidationWatcher implements TextWatcher {
    final VideoListFragment owner;
    private final AlertDialog dialog;
    private final EditText nameInput;

    NameValidationWatcher(VideoListFragment owner, AlertDialog dialog, EditText nameInput) {
        this.owner = owner;
        this.dialog = dialog;
        this.nameInput = nameInput;
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * AlertDialog.getButton returns null until the dialog has been shown, so this watcher must
     * only fire after show().
     */
    public void afterTextChanged(Editable s) {
        // The button is disabled as soon as the field becomes empty.
        this.dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(this.nameInput.length() > 0);
        if (this.nameInput.length() == 0) {
            this.nameInput.setError("Video name should not be empty");
        }
    }
}
