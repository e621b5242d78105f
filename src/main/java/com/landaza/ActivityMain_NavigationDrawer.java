package com.landaza;

import android.app.Activity;
import android.app.Fragment;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

/**
 * Launcher screen: a navigation drawer whose positions are the pages shown in the content frame.
 * Positions 0 to 4 are the opening page numbers stored by the settings.
 */
public class ActivityMain_NavigationDrawer extends Activity {

	DrawerLayout drawerLayout;
	LinearLayout rootLayout;//content frame holding the page, painted with the stored background
	private ListView drawerList;
	private DrawerToggleListener drawerToggle;
	CharSequence title;//title of the page shown, restored when the drawer closes
	boolean backPressOnDrawerChange = false;//set while the help image is over the page
	boolean backPressedOnce = false;//set by a first Back press, cleared again after two seconds

	/**
	 * The order must match the cases in selectItem; positions 0 to 7.
	 */
	private final String[] pageTitles = { "All Videos", "Video Folders", "Favorite Videos",
			"Recently Added Videos", "Recently Watched Videos", "Settings", "Help", "Why this player" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_navigation_drawer);
		title = getTitle();

		drawerLayout = (DrawerLayout) findViewById(R.id.main_drawer_layout);
		rootLayout = (LinearLayout) findViewById(R.id.main_root_linearlayout);
		drawerList = (ListView) findViewById(R.id.main_drawer_listview);

		Application application = (Application) getApplicationContext();
		rootLayout.setBackgroundColor(Color.parseColor(application.getBackgroundColor()));

		drawerList.setAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_activated_1, pageTitles));
		drawerList.setOnItemClickListener(new DrawerItemClickListener(this));

		drawerToggle = new DrawerToggleListener(this, this, drawerLayout, R.drawable.ic_drawer,
				R.string.drawer_open, R.string.drawer_close);
		drawerLayout.setDrawerListener(drawerToggle);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setHomeButtonEnabled(true);

		// A recreated activity keeps the page its fragment manager restores.
		if (savedInstanceState == null) {
			// The stored page must be 0 to 7. selectItem indexes pageTitles with it, and any other
			// value throws there.
			selectItem(application.getOpeningPage());
		}
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		drawerToggle.syncState();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		drawerToggle.onConfigurationChanged(newConfig);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Only the home (drawer) button is handled here; the pages' own items go on to the fragments.
		if (drawerToggle.onOptionsItemSelected(item)) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Shows the page at the drawer position in the content frame, with its title, and closes the
	 * drawer.
	 */
	void selectItem(int position) {
		Fragment fragment;
		switch (position) {
		case 0: fragment = new VideoListFragment(); break;
		case 1: fragment = new VideoFoldersFragment(); break;
		case 2: fragment = new FavoritesFragment(); break;
		case 3: fragment = new RecentlyAddedVideosFragment(); break;
		case 4: fragment = new RecentlyWatchedVideosFragment(); break;
		case 5: fragment = new SettingsFragment(); break;
		case 6: fragment = new HelpFragment(); break;
		default: fragment = new WhyPigosFragment(); break;
		}
		// Not added to the back stack, so Back never steps through earlier pages.
		getFragmentManager().beginTransaction().replace(R.id.main_root_linearlayout, fragment).commit();

		drawerList.setItemChecked(position, true);
		title = pageTitles[position];
		getActionBar().setTitle(title);
		drawerLayout.closeDrawer(drawerList);
	}

	/**
	 * Opens the help image over the Help page; until Back closes it, any drawer change closes it
	 * first, since the drawer would otherwise slide out under the image.
	 */
	void showHelpContent() {
		// The cast needs the Help page to be the fragment shown in the content frame, or it throws
		// ClassCastException.
		backPressOnDrawerChange = true;
		((HelpFragment) getFragmentManager().findFragmentById(R.id.main_root_linearlayout)).showHelpContent();
	}

	@Override
	public void onBackPressed() {
		if (backPressOnDrawerChange || getFragmentManager().getBackStackEntryCount() > 0) {
			// The help image is up: Back closes it only.
			backPressOnDrawerChange = false;
			// With only the flag set and an empty stack, this pops nothing and returns false.
			getFragmentManager().popBackStackImmediate();
			return;
		}
		if (drawerLayout.isDrawerOpen(Gravity.START)) {
			drawerLayout.closeDrawer(Gravity.START);
			return;
		}
		if (backPressedOnce) {
			super.onBackPressed();
			return;
		}
		// The first press only warns; a second one within two seconds leaves.
		backPressedOnce = true;
		// The toast text promises two seconds, matching the 2000 ms delay below.
		Toast.makeText(this, "Press Back again to exit", Toast.LENGTH_SHORT).show();
		new Handler().postDelayed(new ClearFlagRunnable(this), 2000);
	}
}
