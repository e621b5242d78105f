package com.landaza;

import android.app.Activity;
import android.app.Fragment;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.landaza.common.DatabaseAdapter;

import java.util.List;

/**
 * Settings screen for the opening page, background color and store rating.
 */
public class SettingsFragment extends Fragment{

	Activity activity;

	private int openingPage;//opening page setting

	private int backgroundIndex;
	LinearLayout rootLayout;//holds the whole fragment 

	DatabaseAdapter settingsStore;

	private Toast toast;

	/********toast custom made********/
	final void showToast(String message){
		// The previous toast is cancelled so quick changes show only the latest message and do not
		// queue.
		if(toast!=null){
			toast.cancel();
		}
		toast=Toast.makeText(activity, message, Toast.LENGTH_SHORT);
		toast.show();
	}//custom toast method ends

	/*******OPEN THE APPLICATION'S STORE PAGE TO RATE IT*************/
	final void rateApp(){
		//check if Google play store is available in device's APKs and then
		//launch it, otherwise open the store page in the web browser(to rate review the app)
		Intent browserIntent=new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id="+activity.getPackageName()));
		PackageManager packageManager=activity.getPackageManager();
		List<ResolveInfo> resolveInfos=packageManager.queryIntentActivities(browserIntent, 0);
		boolean isIntentSafe=false;
		//using enhanced for loop
		for(ResolveInfo resolveInfo: resolveInfos){
			// Only the Play Store app is launched directly; other handlers of market links are
			// skipped.
			if(resolveInfo.activityInfo.applicationInfo.packageName.equals("com.android.vending")){//package name of GooglePlaystore
				ActivityInfo activityInfo=resolveInfo.activityInfo;
				ComponentName componentName=new ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name);
				// NEW_TASK puts the store in its own task instead of on top of this app's back
				// stack.
				browserIntent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED|Intent.FLAG_ACTIVITY_NEW_TASK);
				browserIntent.setComponent(componentName);
				activity.startActivity(browserIntent);
				isIntentSafe=true;
				break;
			}			
		}//enhanced for loop ends

		// When no Play Store handler exists, the web store page for the same package id opens.
		if(!isIntentSafe){//if Google Play Store not available,open web page for the app to rate in the web browser
			browserIntent=new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id="+activity.getPackageName()));
			activity.startActivity(browserIntent);			
		}		
	}//rateApp()

	@Override
	public void onAttach(Activity activity) {

		super.onAttach(activity);		
		// Without this call the fragment's onCreateOptionsMenu is never invoked.
		setHasOptionsMenu(true);		
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		/***initialize fields(members of the class)****/
		activity=getActivity();//this fragment's activity
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater){

		super.onCreateOptionsMenu(menu, inflater);		
		inflater.inflate(R.menu.fragments_options_menu,menu);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {		

		//get opening page
		openingPage=((Application)activity.getApplicationContext()).getOpeningPage();//getOpeningPage() getter for Application class fields
		//get background color index
		backgroundIndex=((Application)activity.getApplicationContext()).getBackgroundIndex();//getter for Application field
		View view=inflater.inflate(R.layout.fragment_settings, container,false);

		/**********linear layout and application background settings start*********/		
		rootLayout=(LinearLayout)view.findViewById(R.id.settings_root_linearlayout);
		// The stored color string must be a form Color.parseColor accepts, such as "#ffffff", or
		// it throws.
		rootLayout.setBackgroundColor(Color.parseColor(((Application)activity.getApplicationContext()).getBackgroundColor()));

		settingsStore=new DatabaseAdapter(activity);
		// The adapter is opened for the listeners to write settings.
		settingsStore.open();
		
		//***opening page settings start here****//
		RadioGroup openingPageGroup=(RadioGroup)view.findViewById(R.id.settings_opening_pageRG);
		RadioButton allVideosButton=(RadioButton)view.findViewById(R.id.settings_open_page_all_videosRB);
		RadioButton folderButton=(RadioButton)view.findViewById(R.id.settings_open_page_video_foldersRB);
		RadioButton favoritesButton=(RadioButton)view.findViewById(R.id.settings_open_page_favorite_videosRB);
		RadioButton recentlyAddedButton=(RadioButton)view.findViewById(R.id.settings_open_page_recently_added_videosRB);
		RadioButton recentlyWatchedButton=(RadioButton)view.findViewById(R.id.settings_open_page_recently_watched_videosRB);
		// Opening page values run 0 to 4; any other value shows Video Folders as checked.
		switch(openingPage){
		case 0:allVideosButton.setChecked(true);break;
		case 1:folderButton.setChecked(true);break;
		case 2:favoritesButton.setChecked(true);break;
		case 3:recentlyAddedButton.setChecked(true);break;
		case 4:recentlyWatchedButton.setChecked(true);break;
		default:folderButton.setChecked(true);break;//default VideoFolders
		}
		//RadioGroup.OnCheckedChangeListener
		openingPageGroup.setOnCheckedChangeListener(new OpeningPageCheckListener(this,allVideosButton,folderButton,favoritesButton,recentlyAddedButton,recentlyWatchedButton));
		//openingPage settings end here

		//***start background setting
		RadioGroup backgroundGroup=(RadioGroup)view.findViewById(R.id.settings_backgroundRG);
		RadioButton whiteButton=(RadioButton)view.findViewById(R.id.settings_background_whiteRB);
		RadioButton greyButton=(RadioButton)view.findViewById(R.id.settings_background_light_greyRB);
		RadioButton blueButton=(RadioButton)view.findViewById(R.id.settings_background_light_blueRB);
		RadioButton pinkButton=(RadioButton)view.findViewById(R.id.settings_background_pinkRB);
		RadioButton tealButton=(RadioButton)view.findViewById(R.id.settings_background_tealRB);
		RadioButton amberButton=(RadioButton)view.findViewById(R.id.settings_background_amberRB);
		RadioButton lavenderButton=(RadioButton)view.findViewById(R.id.settings_background_lavenderRB);

		// Background indexes start at 1, unlike opening pages; any other value, including 0, shows
		// white.
		switch(backgroundIndex){
		case 1:whiteButton.setChecked(true);break;
		case 2:greyButton.setChecked(true);break;
		case 3:blueButton.setChecked(true);break;
		case 4:pinkButton.setChecked(true);break;
		case 5:tealButton.setChecked(true);break;
		case 6:amberButton.setChecked(true);break;
		case 7:lavenderButton.setChecked(true);break;
		default:whiteButton.setChecked(true);break;//default white background
		}
		//RadioGroup.OnCheckedChangeListener
		backgroundGroup.setOnCheckedChangeListener(new BackgroundColorCheckListener(this,whiteButton,greyButton,blueButton,pinkButton,tealButton,amberButton,lavenderButton));
		//background settings end here

		//**application rating settings start*
		Button rateReviewBTN=(Button)view.findViewById(R.id.rate_reviewBTN);
		rateReviewBTN.setOnClickListener(new RateClickListener(this));		

		return view;		
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		boolean consumed=true;
		switch(item.getItemId()){
		case R.id.fragments_action_search:startActivity(new Intent("com.landaza.search.VideoSearchActivity"));break;
		case R.id.fragments_action_open_drawer:
			//toggle the navigation drawer
			if(!((ActivityMain_NavigationDrawer)getActivity()).drawerLayout.isDrawerOpen(Gravity.START)){
			((ActivityMain_NavigationDrawer)getActivity()).drawerLayout.openDrawer(Gravity.START);
			}
			else{
				((ActivityMain_NavigationDrawer)getActivity()).drawerLayout.closeDrawer(Gravity.START);}
			break;
		default:consumed=super.onOptionsItemSelected(item);
		break;
		}
		return consumed;
	}

	@Override
	public void onStart() {
		super.onStart();
	}

}
