/*
 * Inflates a fixed layout whose root background takes the app's stored color. It adds the shared
 * search and drawer items to the options menu. Its other lifecycle overrides only call through to
 * the superclass.
 */
package com.landaza;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class WhyPigosFragment extends Fragment 
{
    private LinearLayout rootLayout;

	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		// Must be set for onCreateOptionsMenu and onOptionsItemSelected to be called for this
		// fragment.
		setHasOptionsMenu(true);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
	{
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.fragments_options_menu, menu);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_why_pigos_video_player, container, false);
		rootLayout = (LinearLayout) view.findViewById(R.id.why_pigo_root_linearlayout);
		Application application = (Application)getActivity().getApplicationContext();
		String selectedColor = application.getBackgroundColor();
		// Color.parseColor throws IllegalArgumentException if the stored color string cannot be
		// parsed.
		rootLayout.setBackgroundColor(Color.parseColor(selectedColor));
		return view;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem)
	{
	    boolean returnValue;
		switch (menuItem.getItemId()) 
		{

		case R.id.fragments_action_search:
		{
            // Starts the search screen by action name, so it resolves through the manifest's
            // intent filters.
            startActivity(new Intent("com.landaza.search.VideoSearchActivity"));
			returnValue = true;
			break;
		}
		case R.id.fragments_action_open_drawer:
		{
            // The cast requires the host activity to be ActivityMain_NavigationDrawer. Each tap
            // opens the start drawer if it is closed and closes it if it is open.
            if(!((ActivityMain_NavigationDrawer)getActivity()).drawerLayout.isDrawerOpen(Gravity.START))
            {
                ((ActivityMain_NavigationDrawer)getActivity()).drawerLayout.openDrawer(Gravity.START);
            }
            else
            {
                ((ActivityMain_NavigationDrawer)getActivity()).drawerLayout.closeDrawer(Gravity.START);
            }
			returnValue = true;
			break;
		}
		default:
			// Unhandled items fall through to the superclass, which returns false.
			returnValue = super.onOptionsItemSelected(menuItem);
		}
		return returnValue;
	}
	
	@Override
	public void onStart()
	{
		super.onStart();
	}
}
