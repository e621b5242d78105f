/*
 * Launches the main screen and checks that it opens titled All Videos, with its shown list holding
 * two rows that name the two sample videos.
 */
package com.landaza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

public class StartTest extends AppTest {
	@Test
	public void startsOnAllVideosListingBothVideos() {
		ActivityMain_NavigationDrawer main = startMain();
		assertEquals("All Videos", main.getActionBar().getTitle().toString());
		List<String> rows = rows(shownList(main));
		assertEquals(2, rows.size());
		assertTrue(String.join("\n", rows), String.join("\n", rows).contains("alpha.mp4") && String.join("\n", rows).contains("beta.mp4"));
	}
}
