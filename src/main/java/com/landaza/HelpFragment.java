/*
 * Help screen fragment. It takes its background colour from the Application object and offers a
 * search action and a drawer toggle in the options menu. Its button leads to showHelpContent,
 * which stacks an image fragment over the whole content area with custom animations.
 */
package com.landaza;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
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
import android.widget.Button;
import android.widget.LinearLayout;

public class HelpFragment extends Fragment{
private LinearLayout rootLayout;
	
	public HelpFragment(){
		
	}
	
	/**
	 * The drawable id is stored on the Application object rather than passed to the new fragment,
	 * and it is set before the transaction commits.
	 */
	public void showHelpContent(){
		FragmentTransaction transaction = getFragmentManager().beginTransaction();
		
		HelpImageFragment imageFragment = new HelpImageFragment();
		
		transaction.setCustomAnimations(R.anim.help_fragment_enter, R.anim.help_fragment_exit, 
				R.anim.help_fragment_pop_enter, R.anim.help_fragment_pop_exit);
		
		Application app = (Application)getActivity().getApplicationContext();
		app.setHelpImage(R.drawable.how_to_use_pigos_video_player);
		
		// add, not replace, keeps this fragment underneath, so the image fragment lies on top of
		// it.
		transaction.add(android.R.id.content, imageFragment);
		// Putting the transaction on the back stack lets Back remove the image fragment using the
		// two pop animations.
		transaction.addToBackStack(null);
		transaction.commit();
	}
	
	@Override
	public void onAttach(Activity activity){
		super.onAttach(activity);
		// Without this call the framework never calls onCreateOptionsMenu for this fragment.
		setHasOptionsMenu(true);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater){
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.fragments_options_menu, menu);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_help, 
				container, false);
		
		rootLayout = (LinearLayout)view.findViewById(R.id.help_fragment_linearlayout);
		
		Application application = (Application)getActivity().getApplicationContext();
		// Color.parseColor throws IllegalArgumentException for a string it cannot parse, so the
		// stored background colour must be in a form it accepts.
		int  color = Color.parseColor(application.getBackgroundColor());
		rootLayout.setBackgroundColor(color);
		
		Button helpBTN = (Button)view.findViewById(R.id.help_basic_controlsBTN);
		helpBTN.setOnClickListener(new HelpButtonClickListener(this));
		
		return view;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item){
		switch(item.getItemId()){
		case R.id.fragments_action_search:
			// The search screen is started by its action string as an implicit intent, not by
			// class.
			Intent searchIntent = new Intent("com.landaza.search.VideoSearchActivity");
			startActivity(searchIntent);
			return true;
		case R.id.fragments_action_open_drawer:
			// The cast requires the host to be ActivityMain_NavigationDrawer; the same menu item
			// opens the drawer when it is closed and closes it when it is open.
			if(!((ActivityMain_NavigationDrawer)getActivity()).drawerLayout.isDrawerOpen(Gravity.START)){
				((ActivityMain_NavigationDrawer)getActivity()).drawerLayout.openDrawer(Gravity.START);
			}else{
				((ActivityMain_NavigationDrawer)getActivity()).drawerLayout.closeDrawer(Gravity.START);
			}
			return true;
			
		}
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public void onStart(){
		super.onStart();
	}
}
