/*
 * Click listener for the help fragment's root view, holding a reference to that fragment.
 */
package com.landaza;

import android.view.View;

class HelpImageClickListener implements View.OnClickListener
{
	final HelpImageFragment fragment;

	HelpImageClickListener(HelpImageFragment fragment) 
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) 
	{
	}
}
