/*
 * Supplies the rows of a recently watched list and launches the player for them. The setters must
 * all run before the list is shown, because getCount and getView read items, filePaths,
 * favoritePaths, watchedPositions and the thumbnail loader without null checks. items holds the
 * WatchedVideo records that drive each row, while filePaths is the path list handed to the player
 * under the same row positions. getView fills a row from its record, a MediaStore query for id and
 * duration, and the file itself, and gives the row button a listener that calls back into
 * playVideo or resumeVideo.
 */
package com.landaza;

import android.content.Context;
import android.content.CursorLoader;
import android.content.Intent;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.landaza.common.MediaUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

public class RecentVideoAdapter
    extends ArrayAdapter
{

    public RecentVideoAdapter(Context context)
    {
        // Resource 0 is passed because getView inflates its own row layout instead of using
        // ArrayAdapter's.
        super(context, 0);
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    void playVideo(int position)
    {
        // The whole path list and the row index are sent, not a single path.
        Intent intent = new Intent(context, PigoVPMediaPlayer.class);
        intent.putExtra("fileFullPathStrArr", filePaths);
        intent.putExtra("positionInt", position);
        context.startActivity(intent);
    }

    public String getFilePath(int position)
    {
        return (String)filePaths.get(position);
    }

    public void resumeVideo(int position, int resumePosition)
    {
        // Same extras as playVideo, plus a resume flag and the position to resume from, which
        // getView took from watchedPositions.
        Intent intent = new Intent(context, PigoVPMediaPlayer.class);
        intent.putExtra("fileFullPathStrArr", filePaths);
        intent.putExtra("positionInt", position);
        intent.putExtra("isItResumePlay", true);
        intent.putExtra("resumeFrom", resumePosition);
        context.startActivity(intent);
    }

    public void setThumbnailLoader(ThumbnailLoader thumbnailLoader)
    {
        this.thumbnailLoader = thumbnailLoader;
    }

    public void setItems(ArrayList items)
    {
        this.items = items;
    }

    public void setWatchedPositions(Map watchedPositions)
    {
        this.watchedPositions = watchedPositions;
    }

    public void setFavorites(ArrayList favoritePaths)
    {
        this.favoritePaths = favoritePaths;
    }

    public void setFilePaths(ArrayList filePaths)
    {
        this.filePaths = filePaths;
    }

    /**
     * Counts items, while getItem and the player use filePaths, so both lists need the same order
     * and filePaths at least as many entries.
     */
    public int getCount()
    {
        return items.size();
    }

    public Object getItem(int position)
    {
        return getFilePath(position);
    }

    public long getItemId(int position)
    {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
        View view;
        RecentViewHolder vh;
        WatchedVideo watchedVideo = (WatchedVideo)items.get(position);
        String path = watchedVideo.getPath();
        if(convertView == null)
        {
            view = inflater.inflate(R.layout.custom_list_item_recently_watched_video, null);
            vh = new RecentViewHolder(this);
            vh.starView = (ImageView)view.findViewById(R.id.recent_favorite_video_starIV);
            vh.thumbnailView = (ImageView)view.findViewById(R.id.recent_video_thumbnailIV);
            vh.watchedTimeView = (TextView)view.findViewById(R.id.recent_watched_whenTV);
            vh.numberView = (TextView)view.findViewById(R.id.recent_video_item_numberTV);
            vh.lengthView = (TextView)view.findViewById(R.id.recent_video_lengthTV);
            vh.sizeView = (TextView)view.findViewById(R.id.recent_video_sizeTV);
            vh.nameView = (TextView)view.findViewById(R.id.recent_video_file_nameTV);
            vh.resumeButton = (Button)view.findViewById(R.id.recent_resumeBTN);
            view.setTag(vh);
        } else
        {
            // A reused row still shows its previous video, so every view below is set again on
            // each branch, including the clears in the else cases.
            view = convertView;
            vh = (RecentViewHolder)view.getTag();
        }
        // View.INVISIBLE rather than GONE, so the star keeps its space in the row.
        if(favoritePaths.contains(path))
            vh.starView.setVisibility(View.VISIBLE);
        else
            vh.starView.setVisibility(View.INVISIBLE);
        // The timestamp is milliseconds since the epoch and is shown in the device's default time
        // zone.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        Date time = new Date(watchedVideo.getTimestamp().longValue());
        String watchedTime = formatter.format(time);
        vh.watchedTimeView.setText(watchedTime);
        // Position 0 of 12 items reads "1/12".
        vh.numberView.setText((position + 1) + "/" + items.size());
        String projection[] = {
            "_id", "_data", "duration"
        };
        String selection = "_data=? ";
        String selectionArgs[] = {
            path
        };
        // Matches the exact path against the _data column; loadInBackground is called directly, so
        // the query runs on the thread calling getView.
        CursorLoader cursorLoader = new CursorLoader(context, android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, null);
        Cursor cursor = cursorLoader.loadInBackground();
        try
        {
            if(cursor != null)
            {
                int durationColumn = cursor.getColumnIndex("duration");
                int idColumn = cursor.getColumnIndex("_id");
                // A path with no MediaStore entry gets no thumbnail request, drops a reused row's
                // earlier one and shows a zero length.
                cursor.moveToFirst();
                // The count check guards the column reads, and only the first matching row is
                // used.
                if(cursor.getCount() >= 1)
                {
                    thumbnailLoader.requestThumbnail(vh.thumbnailView, Long.valueOf(cursor.getInt(idColumn)));
                    String durationStr = cursor.getString(durationColumn);
                    // A null duration is shown as formatTime(0).
                    Long duration = durationStr == null ? Long.valueOf(0L) : Long.valueOf(Long.parseLong(durationStr));
                    vh.lengthView.setText(MediaUtils.formatTime(duration.longValue()));
                } else
                {
                    thumbnailLoader.pendingRequests.remove(vh.thumbnailView);
                    vh.thumbnailView.setImageBitmap(null);
                    vh.lengthView.setText("00:00:00");
                }
            }
        }
        finally
        {
            // The cursor is closed even if reading it throws.
            if(cursor != null)
                cursor.close();
        }
        // Bytes divided twice by 1024 with two decimals: 5242880 bytes gives "5.00"; a missing
        // file has length 0 and gives "0.00". The default locale may use a comma as the decimal
        // mark.
        String sizeInMb = String.format("%.2f", (float)(new File(path)).length() / 1024F / 1024F);
        vh.sizeView.setText(sizeInMb + "mb");
        vh.nameView.setText((new File(path)).getName());
        // watchedPositions maps a path to its saved Integer position; no entry means the video
        // counts as not yet watched.
        if(watchedPositions.get(path) != null)
        {
            int pos = ((Integer)watchedPositions.get(path)).intValue();
            vh.resumePosition = pos;
            // 123456789 marks a video that was watched to the end
            if(pos == 123456789)
            {
                vh.resumeButton.setText("Watched");
                vh.resumeButton.setBackgroundResource(R.drawable.watched_button_states);
                vh.resumeButton.setOnClickListener(new WatchedClickListener3(this, position));
            } else
            {
                vh.resumeButton.setText("Resume " + MediaUtils.formatTime(vh.resumePosition));
                vh.resumeButton.setBackgroundResource(R.drawable.resume_button_states);
                // Each branch installs a new listener and background, so a reused row never keeps
                // the previous row's action.
                vh.resumeButton.setOnClickListener(new ResumeClickListener3(this, position, pos));
            }
        } else
        {
            vh.resumeButton.setText("Not yet watched");
            vh.resumeButton.setBackgroundResource(R.drawable.not_yet_watched_button_states);
            vh.resumeButton.setOnClickListener(new NotWatchedClickListener3(this, position));
        }
        // The slide animation restarts every time a row is bound, including rows reused while
        // scrolling.
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_left_to_right);
        view.startAnimation(animation);
        return view;
    }

    private Map watchedPositions;
    private ArrayList items;
    private ThumbnailLoader thumbnailLoader;
    private LayoutInflater inflater;
    private ArrayList favoritePaths;
    private Context context;
    ArrayList filePaths;
}
