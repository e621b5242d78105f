/*
 * A long press paints the row cyan and opens the owner's options dialog for that position.
 * Returning true consumes the event, so no normal click follows.
 */
package com.landaza;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

class VideoItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final VideoListFragment owner;

    VideoItemLongClickListener(VideoListFragment owner) {
        this.owner = owner;
    }

    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        view.setBackgroundColor(Color.CYAN);
        this.owner.showOptionsDialog(view, position);
        return true;
    }
}
