/*
 * Forwards a click on the rate button to SettingsFragment.rateApp, which opens the Play Store app
 * if it is installed and otherwise the store's web page.
 */
package com.landaza;

import android.view.View;

class RateClickListener implements View.OnClickListener{

	final SettingsFragment settingsFragment;

	RateClickListener(SettingsFragment settingsFragment){
		this.settingsFragment=settingsFragment;
	}

	@Override
	public void onClick(View v) {
		//open the application's store page
		settingsFragment.rateApp();
	}

}
