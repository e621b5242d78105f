package com.landaza.subtitle.model;

/**
 * Represents a single subtitle struct
 */
public class SubtitleItem {
	/** Timestamp for the start of the subtitle */
	public SubtitleTime start;

	/** Timestamp for the end of the subtitle */
	public SubtitleTime end;

	/** The text content of the subtitle */
	public String text = "";
}
