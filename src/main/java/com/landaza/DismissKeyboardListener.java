/*
 * Dialog button handler that hides the soft keyboard shown for the text field and then dismisses
 * the dialog.
 */
package com.landaza;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

class DismissKeyboardListener
    implements android.content.DialogInterface.OnClickListener
{

    DismissKeyboardListener(ActivityListVideoFiles owner, EditText input)
    {
        this.owner = owner;
        this.input = input;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        InputMethodManager imm = (InputMethodManager)owner.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The input's window token identifies the window whose keyboard is hidden; flag 0 asks for
        // no special hide behavior.
        imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
        dialog.dismiss();
    }

    final ActivityListVideoFiles owner;
    private final EditText input;
}
