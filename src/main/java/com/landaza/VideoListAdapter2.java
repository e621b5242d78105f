/*
 * Binds VideoInfo records to rows of the all-videos layout, and can start playback of any row with
 * the full path list. The owning fragment's sort order decides whether the folder line shows. The
 * favourite paths read from the database decide the star. The resume map decides whether the row
 * button reads Watched, Resume or Not yet watched, and which click listener it gets. Thumbnails
 * are requested per row from the supplied loader.
 */
package com.landaza;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;

import com.landaza.common.DatabaseAdapter;
import com.landaza.common.MediaUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

/**
 * List adapter for all videos. The videos list, resume positions, path list and thumbnail
 * loader must all be set before the first getCount or getView.
 */
public class VideoListAdapter2 extends ArrayAdapter {
    private Context context;
    private DatabaseAdapter databaseHelper;
    final VideoListFragment owner;
    private ArrayList videos;
    private Map resumePositions;
    private ArrayList videoPaths;
    private ThumbnailLoader thumbnailLoader;
    private Cursor cursor;
    private ArrayList favoritePaths;

    public VideoListAdapter2(VideoListFragment videoListFragment, Context context) {
        // The resource is 0 because getView inflates its own layout and getCount reads the videos
        // list instead of ArrayAdapter storage. The database opened below stays open for later
        // favourite reads.
        super(context, 0);
        this.owner = videoListFragment;
        this.context = context;
        this.databaseHelper = new DatabaseAdapter(context);
        this.databaseHelper.open();
    }



    /**
     * Loads the favourite paths used to show the star. It must run before getView, which reads
     * favoritePaths without a null check.
     */
    final void loadFavoritePaths() {
        // The cursor is closed right after reading. A null cursor leaves favoritePaths empty, not
        // null.
        this.cursor = this.databaseHelper.getFavoritesCursor();
        this.favoritePaths = new ArrayList();

        if (this.cursor != null) {
            // moveToFirst is false for an empty result, so the loop body runs only when at least
            // one row exists.
            if (this.cursor.moveToFirst()) {
                do {
                    this.favoritePaths.add(this.cursor.getString(this.cursor.getColumnIndex("fullPathOfTheVideo")));
                } while (this.cursor.moveToNext());
            }

            this.cursor.close();
        }
    }

    public VideoInfo getVideo(int position) {
        return (VideoInfo)this.videos.get(position);
    }

    public void playVideo(int position, int resumeFrom) {
        Intent playVideo = new Intent(this.context, PigoVPMediaPlayer.class);
        // Passes the whole path list plus the row index, so videoPaths must be in the same order
        // as videos for the index to pick the right file.
        playVideo.putExtra("fileFullPathStrArr", this.videoPaths);
        playVideo.putExtra("positionInt", position);
        playVideo.putExtra("isItResumePlay", true);
        playVideo.putExtra("resumeFrom", resumeFrom);
        this.context.startActivity(playVideo);
    }

    public void setThumbnailLoader(ThumbnailLoader thumbnailLoader) {
        this.thumbnailLoader = thumbnailLoader;
    }

    public void setVideos(ArrayList videos) {
        this.videos = videos;
    }

    public void setResumePositions(Map resumePositions) {
        this.resumePositions = resumePositions;
    }

    public void setVideoPaths(ArrayList videoPaths) {
        this.videoPaths = videoPaths;
    }

    public int getCount() {
        return this.videos.size();
    }

    public Object getItem(int position) {
        return this.getVideo(position);
    }

    public long getItemId(int position) {
        // Ids are just row positions, so they change whenever the list is re-sorted or filtered.
        return position;
    }

    public View getView(int position, View view, ViewGroup parent) {
        // No recycled row is available, so a new one is inflated and its holder is attached as the
        // tag that later calls read back.
        if (view == null) {
            view = LayoutInflater.from(this.getContext()).inflate(R.layout.custom_list_item_all_videos, parent, false);
            view.setTag(new VideoItemViewHolder2(view));
        }
        VideoItemViewHolder2 holder = (VideoItemViewHolder2)view.getTag();
        Object record = this.getVideo(position);

        // getVideo has already cast the record, so this test is false only for a null entry, which
        // skips all binding.
        if (record instanceof VideoInfo) {
            VideoInfo videoInfo = (VideoInfo)record;
            String fullPathOfTheVideo = videoInfo.getPath();
            String fileNameOfTheVideo = videoInfo.getTitle();
            holder.fileNameText.setText(fileNameOfTheVideo);

            // The folder line and icon are shown only for sort orders 3 and 4. Otherwise they are
            // INVISIBLE so the row keeps its layout.
            if (this.owner.sortOrder == 3 || this.owner.sortOrder == 4) {
                holder.addedWhenText.setVisibility(View.VISIBLE);
                holder.plusIcon.setVisibility(View.VISIBLE);
                holder.addedWhenText.setText(videoInfo.getFolder());

            } else {
                holder.addedWhenText.setVisibility(View.INVISIBLE);
                holder.plusIcon.setVisibility(View.INVISIBLE);
            }

            // Matching is by exact path string against the list from loadFavoritePaths.
            if (this.favoritePaths.contains(fullPathOfTheVideo)) {
                holder.favoriteStar.setVisibility(View.VISIBLE);

            } else {
                holder.favoriteStar.setVisibility(View.INVISIBLE);
            }

            this.thumbnailLoader.requestThumbnail(holder.thumbnail, Long.valueOf(videoInfo.getId()));
            // Numbering is one-based. For example, position 0 of 12 videos shows "1/12".
            holder.itemNumberText.setText((position + 1) + "/" + this.videos.size());
            // Whatever getSize returns is passed to formatTime and shown as the length.
            long duration = videoInfo.getSize();
            holder.lengthText.setText(MediaUtils.formatTime(duration));
            // The size comes from the file on disk, not the record. For example, 5,242,880 bytes
            // gives "5.00mb"; a missing file gives "0.00mb".
            float sizeInMB = (float)new File(fullPathOfTheVideo).length() / 1024.0F / 1024.0F;
            String sizeLabel = String.format("%.2f", sizeInMB);
            holder.sizeText.setText(sizeLabel + "mb");

            if (this.resumePositions.get(fullPathOfTheVideo) != null) {
                holder.resumePosition = ((Integer)this.resumePositions.get(fullPathOfTheVideo)).intValue();
                // 123456789 marks a video that was watched to the end
                if (holder.resumePosition == 123456789) {
                    holder.resumeButton.setText("Watched");
                    holder.resumeButton.setBackgroundResource(R.drawable.watched_button_states);
                    holder.resumeButton.setOnClickListener(new WatchedVideoClickListener(this, position));
                } else {
                    holder.resumeButton.setText("Resume " + MediaUtils.formatTime(holder.resumePosition));
                    holder.resumeButton.setBackgroundResource(R.drawable.resume_button_states);
                    holder.resumeButton.setOnClickListener(new ResumeVideoClickListener(this, position, holder.resumePosition));
                }

            } else {
                holder.resumeButton.setText("Not yet watched");
                holder.resumeButton.setBackgroundResource(R.drawable.not_yet_watched_button_states);
                holder.resumeButton.setOnClickListener(new PlayNotWatchedClickListener(this, position));
            }
        }

        // The slide animation is loaded and started on every getView, including rows recycled
        // while scrolling.
        Animation animation = AnimationUtils.loadAnimation(this.owner.activity, R.anim.slide_left_to_right);
        view.startAnimation(animation);
        return view;
    }
}
