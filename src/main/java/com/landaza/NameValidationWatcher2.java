/*
 * Text watcher for the name field of a dialog: after each edit it enables the dialog's positive
 * button only while the field holds text, and flags an empty field with an error message.
 */
package com.landaza;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

class NameValidationWatcher2
    implements TextWatcher
{

    NameValidationWatcher2(ActivityListVideoFiles owner, AlertDialog dialog, EditText input)
    {
        this.owner = owner;
        this.dialog = dialog;
        this.input = input;
    }

    public void afterTextChanged(Editable s)
    {
        // getButton returns null until the dialog has been shown.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(input.length() > 0);
        if(input.length() == 0)
            input.setError("Video name should not be empty");
    }

    /**
     * Only afterTextChanged does any work; this callback and onTextChanged are required by
     * TextWatcher and left empty.
     */
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
    }

    final ActivityListVideoFiles owner;
    private final AlertDialog dialog;
    private final EditText input;
}
