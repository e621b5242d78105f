package com.landaza.search;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.landaza.PigoVPMediaPlayer;
import com.landaza.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists the media store's videos whose file name contains the typed text, case ignored; an empty
 * text lists none. A tap plays the chosen video with the other matches as its list.
 */
public class VideoSearchActivity extends Activity implements TextWatcher, AdapterView.OnItemClickListener {

	private final ArrayList<String> videoPaths = new ArrayList<String>();//every video in the media store
	/**
	 * matchPaths and the adapter's names are kept index for index, so a row position picks its
	 * path.
	 */
	private final ArrayList<String> matchPaths = new ArrayList<String>();
	private ArrayAdapter<String> adapter;//the matches' file names

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.video_search);

		// Only the DATA column, the file path, is read. A null cursor leaves videoPaths empty, so
		// nothing ever matches.
		Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Video.Media.DATA }, null, null, null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				videoPaths.add(cursor.getString(0));
			}
			cursor.close();
		}

		// The adapter starts with its own empty list. afterTextChanged fills it through clear and
		// add.
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
		ListView listView = (ListView) findViewById(R.id.video_search_listview);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		((EditText) findViewById(R.id.video_search_edittext)).addTextChangedListener(this);
	}

	@Override
	public void afterTextChanged(Editable s) {
		// The text is lower-cased here and each name below, so "ALP" matches alpha.mp4.
		String text = s.toString().toLowerCase();
		matchPaths.clear();
		adapter.clear();
		if (text.length() == 0) {
			return;
		}
		for (String path : videoPaths) {
			// Only the file name is matched, so folder names in the path never match.
			String name = new File(path).getName();
			if (name.toLowerCase().contains(text)) {
				matchPaths.add(path);
				adapter.add(name);
			}
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Started as the other lists start the player: the path list and the chosen index.
		Intent intent = new Intent(this, PigoVPMediaPlayer.class);
		// The whole match list goes with the index, so the player can move on to the other
		// matches.
		intent.putExtra("fileFullPathStrArr", new ArrayList<String>(matchPaths));
		intent.putExtra("positionInt", position);
		startActivity(intent);
	}
}
