/*
 * Applies the background colour picked in the settings radio group. On each check change it tests
 * seven buttons in a fixed order, white through lavender, and acts on the first one checked. For
 * that button it paints the settings fragment's root layout and the host activity's root layout,
 * saves an index and hex string through the fragment's settingsStore, and copies both into the
 * Application object. The indexes 1 to 7 are the same ones SettingsFragment switches on to
 * re-check a button when it builds its view, with any other index falling back to white.
 */
package com.landaza;

import android.graphics.Color;
import android.widget.RadioButton;
import android.widget.RadioGroup;

class BackgroundColorCheckListener implements RadioGroup.OnCheckedChangeListener{

	/**
	 * Supplies rootLayout, settingsStore and activity, so this listener must only fire after the
	 * fragment's onCreateView has set rootLayout and opened settingsStore.
	 */
	final SettingsFragment settingsFragment;
	private final RadioButton whiteButton;
	private final RadioButton greyButton;
	private final RadioButton blueButton;
	private final RadioButton pinkButton;
	private final RadioButton tealButton;
	private final RadioButton amberButton;
	private final RadioButton lavenderButton;

	BackgroundColorCheckListener(SettingsFragment settingsFragment,RadioButton whiteButton,
			RadioButton greyButton,RadioButton blueButton,RadioButton pinkButton,
			RadioButton tealButton,RadioButton amberButton,RadioButton lavenderButton){

		this.settingsFragment=settingsFragment;
		this.whiteButton=whiteButton;
		this.greyButton=greyButton;
		this.blueButton=blueButton;
		this.pinkButton=pinkButton;
		this.tealButton=tealButton;
		this.amberButton=amberButton;
		this.lavenderButton=lavenderButton;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {

		// checkedId is ignored and each button's own state is read instead; if none of the seven
		// is checked, nothing is painted or saved.
		if(whiteButton.isChecked()){//white background selected
			// Both the fragment and the activity behind it are painted so the change shows at
			// once; the activity must be an ActivityMain_NavigationDrawer or the cast throws
			// ClassCastException.
			settingsFragment.rootLayout.setBackgroundColor(Color.parseColor("#ffffff"));//white
			((ActivityMain_NavigationDrawer)settingsFragment.activity).rootLayout.setBackgroundColor(Color.parseColor("#ffffff"));//white
			// The index and colour string are written as a pair, white 1, grey 2, blue 3, pink 4,
			// teal 5, amber 6, lavender 7; the Application copy made next is what SettingsFragment
			// reads back for the checked button and the root layout colour.
			settingsFragment.settingsStore.setBackground(1,"#ffffff");
			//save background color and its index
			((Application)settingsFragment.activity.getApplicationContext()).setBackgroundColor("#ffffff");
			((Application)settingsFragment.activity.getApplicationContext()).setBackgroundIndex(1);
		}
		else if(greyButton.isChecked()){//grey background selected
			settingsFragment.rootLayout.setBackgroundColor(Color.parseColor("#bdbdbd"));//grey
			((ActivityMain_NavigationDrawer)settingsFragment.activity).rootLayout.setBackgroundColor(Color.parseColor("#bdbdbd"));//grey
			settingsFragment.settingsStore.setBackground(2,"#bdbdbd");
			((Application)settingsFragment.activity.getApplicationContext()).setBackgroundColor("#bdbdbd");
			((Application)settingsFragment.activity.getApplicationContext()).setBackgroundIndex(2);
		}
		else if(blueButton.isChecked()){//blue background selected
			settingsFragment.rootLayout.setBackgroundColor(Color.parseColor("#80d8ff"));//blue
			((ActivityMain_NavigationDrawer)settingsFragment.activity).rootLayout.setBackgroundColor(Color.parseColor("#80d8ff"));//blue
			settingsFragment.settingsStore.setBackground(3,"#80d8ff");
			((Application)settingsFragment.activity.getApplicationContext()).setBackgroundColor("#80d8ff");
			((Application)settingsFragment.activity.getApplicationContext()).setBackgroundIndex(3);
		}
		else if(pinkButton.isChecked()){//pink background selected
			settingsFragment.rootLayout.setBackgroundColor(Color.parseColor("#ff80ab"));//pink
			((ActivityMain_NavigationDrawer)settingsFragment.activity).rootLayout.setBackgroundColor(Color.parseColor("#ff80ab"));//pink
			settingsFragment.settingsStore.setBackground(4,"#ff80ab");
			((Application)settingsFragment.activity.getApplicationContext()).setBackgroundColor("#ff80ab");
			((Application)settingsFragment.activity.getApplicationContext()).setBackgroundIndex(4);
		}
		else if(tealButton.isChecked()){//teal background selected
			settingsFragment.rootLayout.setBackgroundColor(Color.parseColor("#009688"));//teal
			((ActivityMain_NavigationDrawer)settingsFragment.activity).rootLayout.setBackgroundColor(Color.parseColor("#009688"));//teal
			settingsFragment.settingsStore.setBackground(5,"#009688");
			((Application)settingsFragment.activity.getApplicationContext()).setBackgroundColor("#009688");
			((Application)settingsFragment.activity.getApplicationContext()).setBackgroundIndex(5);
		}
		else if(amberButton.isChecked()){//amber background selected
			settingsFragment.rootLayout.setBackgroundColor(Color.parseColor("#ffe57f"));//amber
			((ActivityMain_NavigationDrawer)settingsFragment.activity).rootLayout.setBackgroundColor(Color.parseColor("#ffe57f"));//amber
			settingsFragment.settingsStore.setBackground(6,"#ffe57f");
			((Application)settingsFragment.activity.getApplicationContext()).setBackgroundColor("#ffe57f");
			((Application)settingsFragment.activity.getApplicationContext()).setBackgroundIndex(6);
		}
		else if(lavenderButton.isChecked()){//lavender background selected
			// Color.parseColor accepts upper-case hex digits too, so this value parses the same
			// way as the lower-case entries above.
			settingsFragment.rootLayout.setBackgroundColor(Color.parseColor("#B57EDC"));//lavender
			((ActivityMain_NavigationDrawer)settingsFragment.activity).rootLayout.setBackgroundColor(Color.parseColor("#B57EDC"));//lavender
			settingsFragment.settingsStore.setBackground(7,"#B57EDC");
			((Application)settingsFragment.activity.getApplicationContext()).setBackgroundColor("#B57EDC");
			((Application)settingsFragment.activity.getApplicationContext()).setBackgroundIndex(7);
		}
	}

}
