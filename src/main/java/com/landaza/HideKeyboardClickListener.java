/*
 * A dialog button handler that hides the soft keyboard bound to the name field's window and then
 * dismisses the dialog, without reading the entered text.
 */
package com.landaza;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

class HideKeyboardClickListener implements DialogInterface.OnClickListener {
    final VideoListFragment owner;
    private final EditText nameInput;

    HideKeyboardClickListener(VideoListFragment owner, EditText nameInput) {
        this.owner = owner;
        this.nameInput = nameInput;
    }

    public void onClick(DialogInterface dialog, int id) {
        ((InputMethodManager) this.owner.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.nameInput.getWindowToken(), 0);
        dialog.dismiss();
    }
}
