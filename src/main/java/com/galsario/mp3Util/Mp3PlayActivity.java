/*
 * Plays one lesson's mp3. onCreate opens a MediaPlayer on the file in the mp3 folder, prepares it
 * synchronously and starts it, and onDestroy releases it. fillMP3Name adds uConstants.FILEEX_MP3
 * only when the path lacks it.
 */
package com.galsario.mp3Util;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;

import com.galsario.InterviewEnglish.Business_Item1;
import com.galsario.InterviewEnglish.ProjectUtils;
import com.galsario.utils.FileUtilsNew;
import com.galsario.utils.MessageBox;
import com.galsario.utils.uConstants;

import java.io.IOException;

/**
 * Plays the mp3 of the lesson given in "VALUE" and returns RESULT_OK to the lesson screen.
 */
public class Mp3PlayActivity extends Activity {

	private MediaPlayer mMediaPlayer;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Business_Item1 data = (Business_Item1) getIntent().getSerializableExtra(uConstants.PARAM_VALUE);
		setTitle(data.getTitleCN());
		mMediaPlayer = new MediaPlayer();
		try {
			mMediaPlayer.setDataSource(FileUtilsNew.fillMP3Name(ProjectUtils.getMp3SdPath().concat(data.getMp3Name())));
			// prepare blocks the main thread until the file is ready. A failure here or in
			// setDataSource shows the tip instead of playing.
			mMediaPlayer.prepare();
			mMediaPlayer.start();
		} catch (IOException e) {
			new MessageBox(this).showMessageTip("该mp3文件存在问题，不能朗读。");
		}
		// Set whether or not playback started, so the caller gets RESULT_OK in both cases.
		setResult(RESULT_OK);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The player is created before the try, so it exists to release even when setDataSource
		// failed.
		mMediaPlayer.release();
	}
}
