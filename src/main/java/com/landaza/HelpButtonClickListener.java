/*
 * Click handler for the help screen's button. It chooses who shows the help image by the exact
 * class of the hosting activity.
 */
package com.landaza;

import android.app.Activity;
import android.view.View;

class HelpButtonClickListener implements View.OnClickListener{

	final HelpFragment helpFragment;
	
	HelpButtonClickListener(HelpFragment helpFragment){
		this.helpFragment = helpFragment;
	}
	
	@Override
	public void onClick(View v) {
		Activity activity = helpFragment.getActivity();
		String activityName = activity.getClass().toString();
		// Class names are compared as strings, so only these two exact classes match; any other
		// host, a subclass included, makes the click do nothing.
		if(activityName.equals(ActivityMain_NavigationDrawer.class.toString())){
			ActivityMain_NavigationDrawer activityMnd = 
					(ActivityMain_NavigationDrawer)activity;
			activityMnd.showHelpContent();
		}
		else if (activityName.equals(PigoVPMediaPlayer.class.toString())) {
			helpFragment.showHelpContent();
		}
	}
	
}
