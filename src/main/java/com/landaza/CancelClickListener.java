/*
 * Dialog button handler that only dismisses the dialog it was clicked in, whichever button fired
 * it.
 */
package com.landaza;

import android.content.DialogInterface;

class CancelClickListener
    implements android.content.DialogInterface.OnClickListener
{

    CancelClickListener(ActivityListVideoFiles owner)
    {
        this.owner = owner;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }

    final ActivityListVideoFiles owner;
}
