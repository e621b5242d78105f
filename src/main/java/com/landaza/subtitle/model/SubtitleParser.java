package com.landaza.subtitle.model;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Reads a .srt file: blocks of an index line, a "HH:MM:SS,mmm --> HH:MM:SS,mmm" line and text
 * lines, each block ended by a blank line or the end of the file. The stream is closed when done.
 */
public class SubtitleParser {

    public SubtitleTrack parse(String fileName, InputStream is) throws IOException {
        SubtitleTrack track = new SubtitleTrack();
        // The file is always decoded as UTF-8, whatever encoding it was written in.
        BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
        try {
            String line = reader.readLine();
            // A leading byte order mark is dropped.
            if (line != null && line.startsWith("\uFEFF")) line = line.substring(1);
            while (line != null) {
                // Index lines and blank lines are passed over; a block starts at its timing line.
                if (line.contains("-->")) {
                    String[] times = line.split("-->");
                    SubtitleItem item = new SubtitleItem();
                    StringBuilder text = new StringBuilder();
                    // Text lines are joined with <br /> because the player shows them as HTML.
                    while ((line = reader.readLine()) != null && line.trim().length() > 0) {
                        if (text.length() > 0) text.append("<br />");
                        text.append(line);
                    }
                    item.text = text.toString();
                    try {
                        // substring(0, 12) takes exactly HH:MM:SS,mmm, so text after the time is
                        // ignored. A shorter time or a missing "-->" half throws.
                        item.start = new SubtitleTime("hh:mm:ss,ms", times[0].trim().substring(0, 12));
                        item.end = new SubtitleTime("hh:mm:ss,ms", times[1].trim().substring(0, 12));
                    } catch (RuntimeException e) {
                        // line already holds the line after the block, so continuing never
                        // re-reads this timing line.
                        continue; // a malformed timing line drops its block only
                    }
                    // Captions with the same start are kept by moving the later one a millisecond on.
                    int key = item.start.millis;
                    while (track.captions.containsKey(key)) key++;
                    track.captions.put(key, item);
                } else {
                    line = reader.readLine();
                }
            }
        } finally {
            reader.close();
        }
        return track;
    }
}
