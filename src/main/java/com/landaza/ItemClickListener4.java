/*
 * List item click handler that starts playback of the tapped row by passing its adapter position
 * to the owner's playVideo; the row view and id are ignored.
 */
package com.landaza;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener4
    implements android.widget.AdapterView.OnItemClickListener
{

    ItemClickListener4(ActivityListVideoFiles owner)
    {
        this.owner = owner;
    }

    public void onItemClick(AdapterView parent, View view, int position, long id)
    {
        owner.playVideo(position);
    }

    final ActivityListVideoFiles owner;
}
