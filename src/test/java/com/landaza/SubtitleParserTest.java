/*
 * Checks the .srt parser on UTF-8 text in memory. Captions come back in a map ordered by key, each
 * carrying start and end in milliseconds and its text.
 */
package com.landaza;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.util.Arrays;

import org.junit.Test;

import com.landaza.subtitle.model.SubtitleItem;
import com.landaza.subtitle.model.SubtitleParser;
import com.landaza.subtitle.model.SubtitleTrack;

public class SubtitleParserTest {
	static SubtitleTrack parse(String srt) throws Exception {
		return new SubtitleParser().parse("test.srt", new ByteArrayInputStream(srt.getBytes("UTF-8")));
	}

	static void assertCaption(SubtitleItem caption, int start, int end, String text) {
		assertEquals(start, caption.start.millis);
		assertEquals(end, caption.end.millis);
		assertEquals(text, caption.text);
	}

	@Test
	public void parsesBomCrlfMultiLineTextSharedStartAndALastBlockWithoutBlankLine() throws Exception {
		// The byte order mark stands right before the first timing line, as in a file without index lines.
		SubtitleTrack track = parse("\uFEFF00:00:01,000 --> 00:00:04,500\r\nHello\r\n<i>there</i>\r\n\r\n"
				+ "2\r\n01:02:03,456 --> 01:02:05,000\r\nFirst\r\n\r\n"
				+ "3\r\n01:02:03,456 --> 01:02:06,000\r\nSecond\r\nline");
		// Two captions start at 01:02:03,456, which is 3 723 456 ms. The second is keyed one
		// millisecond later, 3 723 457, so it does not replace the first, yet its own start stays
		// 3 723 456. A caption's lines join with <br />.
		assertEquals(Arrays.asList(1000, 3723456, 3723457), Arrays.asList(track.captions.keySet().toArray()));
		assertCaption(track.captions.get(1000), 1000, 4500, "Hello<br /><i>there</i>");
		assertCaption(track.captions.get(3723456), 3723456, 3725000, "First");
		assertCaption(track.captions.get(3723457), 3723456, 3726000, "Second<br />line");
	}

	@Test
	public void aMalformedTimingLineDropsOnlyItsBlock() throws Exception {
		// The first timing line has no milliseconds, so that block is dropped; only Kept, at 5 000
		// ms, remains.
		SubtitleTrack track = parse("1\n00:00:01 --> 00:00:02\nBroken\n\n2\n00:00:05,000 --> 00:00:06,000\nKept\n");
		assertEquals(Arrays.asList(5000), Arrays.asList(track.captions.keySet().toArray()));
		assertCaption(track.captions.get(5000), 5000, 6000, "Kept");
	}
}
