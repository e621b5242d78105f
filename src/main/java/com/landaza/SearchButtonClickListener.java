/*
 * Search button handler for ActivityListVideoFiles; it starts the search screen through its action
 * string as an implicit intent.
 */
package com.landaza;

import android.content.Intent;
import android.view.View;

class SearchButtonClickListener implements View.OnClickListener{

	final ActivityListVideoFiles activity;
	SearchButtonClickListener(ActivityListVideoFiles activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent loadSearchActivity = new Intent("com.landaza.search.VideoSearchActivity");
		activity.startActivity(loadSearchActivity);
	}
}
