/*
 * Parses one subtitle timestamp into milliseconds, using fixed character positions or splitting,
 * depending on the format name. An unrecognized format leaves millis at 0. Text that is too short
 * or not numeric throws an exception.
 */
package com.landaza.subtitle.model;

public class SubtitleTime {
    public int millis;

    protected SubtitleTime(String format, String txt) {
        if (format.equalsIgnoreCase("hh:mm:ss,ms")) {
            int hours = Integer.parseInt(txt.substring(0, 2));
            int mins = Integer.parseInt(txt.substring(3, 5));
            int seconds = Integer.parseInt(txt.substring(6, 8));
            int millis = Integer.parseInt(txt.substring(9, 12));
            // For example, 01:02:03,456 gives 3723456 ms.
            this.millis = hours * 3600000 + mins * 60000 + seconds * 1000
                    + millis;
        } else if (format.equalsIgnoreCase("h:mm:ss.cs")) {
            int hours = Integer.parseInt(txt.substring(0, 1));
            int mins = Integer.parseInt(txt.substring(2, 4));
            int seconds = Integer.parseInt(txt.substring(5, 7));
            int csecs = Integer.parseInt(txt.substring(8, 10));
            // Each centisecond counts as 10 ms: 1:02:03.45 gives 3723450 ms.
            this.millis = hours * 3600000 + mins * 60000 + seconds * 1000 + csecs * 10;
        } else if (format.equalsIgnoreCase("h:m:s:f/fps")) {
            String[] parts = txt.split("/");
            float fps = Float.parseFloat(parts[1]);

            String[] times = parts[0].split(":");
            int hours = Integer.parseInt(times[0]);
            int mins = Integer.parseInt(times[1]);
            int seconds = Integer.parseInt(times[2]);
            int frames = Integer.parseInt(times[3]);
            // Frames are converted through the frame rate: 12 frames at 25 fps add 480 ms.
            this.millis = hours * 3600000 + mins * 60000 + seconds * 1000
                    + (int) (frames * 1000 / fps);
        }
    }

}
