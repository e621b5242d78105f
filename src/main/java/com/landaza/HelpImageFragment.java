/*
 * Shows one help image inside a layout with the app's background color. The image resource id and
 * the color both come from the app's Application object, read when the fragment is attached and
 * when its view is built.
 */
package com.landaza;

import android.app.Activity;
import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class HelpImageFragment extends Fragment
{
	private int imageResId;
	private Activity activity;
	
	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		// Kept so onCreateView can reach the Application. Because the instance is retained,
		// onAttach runs again with each new host activity and refreshes this field.
		this.activity = activity;
        Application application = (Application) this.activity.getApplicationContext();
        imageResId = application.getHelpImage();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setRetainInstance(true);

	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.help_image_fragment, container, false);
		view.setOnClickListener(new HelpImageClickListener(this));
		LinearLayout rootLayout = (LinearLayout)view.findViewById(R.id.help_image_rootview);
		Application application = (Application)activity.getApplicationContext();
		String selectedColor = application.getBackgroundColor();
		// Color.parseColor throws IllegalArgumentException if the stored color string cannot be
		// parsed.
		rootLayout.setBackgroundColor(Color.parseColor(selectedColor));

		
		final PigoVPImageView imageView = (PigoVPImageView)view.findViewById(R.id.touch_image_view);
    	imageView.setImageResource(imageResId);
		return view;
	}
	
}
