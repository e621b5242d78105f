/*
 * Dialog button handler that only dismisses the dialog it was clicked in, whatever button or item
 * was chosen.
 */
package com.landaza;

import android.content.DialogInterface;

class DismissClickListener2
    implements android.content.DialogInterface.OnClickListener
{

    DismissClickListener2(ActivityListVideoFiles owner)
    {
        this.owner = owner;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }

    final ActivityListVideoFiles owner;
}
