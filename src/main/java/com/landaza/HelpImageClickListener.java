package com.landaza;

import android.view.View;

class HelpImageClickListener implements View.OnClickListener
{
	final HelpImageFragment fragment;

	HelpImageClickListener(HelpImageFragment helpImageFragment) 
	{
		this.fragment = helpImageFragment;
	}

	/**
	 * Clicks are consumed with no action.
	 */
	@Override
	public void onClick(View arg0) 
	{
	}
}
