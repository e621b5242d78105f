package com.landaza;

import com.landaza.common.DatabaseAdapter;

/**
 * Holds what every screen reads: the background colour and its index (loaded from the database at
 * start and kept in step by the settings), the opening page, the help image to show and whether the
 * player's tip was shown in this run.
 */
public class Application extends android.app.Application {

	private DatabaseAdapter database;
	private String backgroundColor;//"#rrggbb"
	private int backgroundIndex;//1 white to 7 lavender
	/**
	 * Shown until setHelpImage picks another image.
	 */
	private int helpImage = R.drawable.how_to_use_pigos_video_player;
	/**
	 * Held only in memory, so it is false again on every process start.
	 */
	private boolean tipShown = false;

	@Override
	public void onCreate() {
		super.onCreate();
		// Opened once and kept for the process, because getOpeningPage reads through it on every
		// call.
		database = new DatabaseAdapter(this).open();
		// Read only here; a later database change reaches screens only through the setters.
		backgroundColor = database.getBackgroundString();
		backgroundIndex = database.getBackgroundInt();
	}

	public String getBackgroundColor() {
		return backgroundColor;
	}

	public void setBackgroundColor(String backgroundColor) {
		this.backgroundColor = backgroundColor;
	}

	public int getBackgroundIndex() {
		return backgroundIndex;
	}

	public void setBackgroundIndex(int backgroundIndex) {
		this.backgroundIndex = backgroundIndex;
	}

	/**
	 * Read from the database each time, as the settings store the opening page only there.
	 */
	public int getOpeningPage() {
		return database.getOpeningPage();
	}

	public int getHelpImage() {
		return helpImage;
	}

	public void setHelpImage(int helpImage) {
		this.helpImage = helpImage;
	}

	public boolean isTipShown() {
		return tipShown;
	}

	public void setTipShown(boolean tipShown) {
		this.tipShown = tipShown;
	}
}
