/*
 * Background task that loads the subtitle file at the player's subtitle path. onPreExecute shows a
 * loading text, and doInBackground hands off to loadSubtitles, which parses the file into the
 * player's subtitleTrack. onPostExecute hands off to onSubtitlesLoaded, which on success clears
 * the text, posts the subtitle runnable and marks subtitles as loaded.
 */
package com.landaza;

import android.os.AsyncTask;
import android.util.Log;

import com.landaza.subtitle.model.SubtitleParser;

import java.io.File;
import java.io.FileInputStream;

public class SubtitleLoadTask extends AsyncTask {

    final PigoVPMediaPlayer player;
    /**
     * Set only after a successful parse; the main-thread step reads it to decide whether to switch
     * subtitles on.
     */
    boolean loaded;

    public SubtitleLoadTask(PigoVPMediaPlayer pigoPlayer) {
        player = pigoPlayer;
    }

    // ===== LOAD SUBTITLES (BACKGROUND THREAD) =====
    protected Void loadSubtitles(Void... params) {
        try {
            // The parser closes the input stream when done.
            FileInputStream is = new FileInputStream(new File(player.subtitlePath));
            SubtitleParser parser = new SubtitleParser();
            // The track is assigned on the background thread; the subtitle runnable is posted only
            // afterward, in onSubtitlesLoaded.
            player.subtitleTrack = parser.parse("sample.srt", is);
            loaded = true;
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("ESV Player", "error in downloadinf subs");
        }
        return null;
    }

    // ===== PROCESS LOADED SUBTITLES (MAIN THREAD) =====
    protected void onSubtitlesLoaded(Void result) {
        // A failed load leaves subtitleLoaded and any earlier track unchanged, so only the
        // "Loading subtitles.." text remains.
        if (loaded) {
            player.subtitleText.setText("");
            player.mainHandler.post(player.subtitleRunnable);
            player.showMessage("Loading Subtitle");
            player.subtitleLoaded = true;
            player.subtitleButton.setImageResource(R.drawable.subtitle_selected);
        }
        super.onPostExecute(result);
    }

    @Override
    protected Object doInBackground(Object... params) {
        return loadSubtitles();
    }

    @Override
    protected void onPostExecute(Object result) {
        onSubtitlesLoaded((Void) result);
    }

    @Override  protected void onPreExecute() {
        player.subtitleText.setText("Loading subtitles..");
        super.onPreExecute();
    }
}
