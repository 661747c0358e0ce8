// Stand-in for the image-chooser library (not served by any registry): records a video with the
// camera (type 292) or picks one (any other type) and hands over its file with a still frame.
package com.kbeanie.imagechooser.api;

import android.app.Activity;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class VideoChooserManager extends MediaChooserManager {

	private static final String TAG = "VideoChooserManager";
	private static final int CAPTURE_VIDEO = 292;

	private VideoChooserListener mListener;

	public VideoChooserManager(Activity activity, int type, String folderName) {
		super(activity, type, folderName, ".mp4");
	}

	/**
	 * The last argument is false at every caller and not used here.
	 */
	public VideoChooserManager(Activity activity, int type, String folderName, boolean unused) {
		this(activity, type, folderName);
	}

	public void setVideoChooserListener(VideoChooserListener listener) {
		mListener = listener;
	}

	/**
	 * Starts the camera or the gallery; returns the path the camera will write, or null.
	 */
	public String choose() {
		return start(MediaStore.ACTION_VIDEO_CAPTURE, "video/*");
	}

	@Override
	boolean isCapture(int requestCode) {
		return requestCode == CAPTURE_VIDEO;
	}

	@Override
	void onChosen(String path) {
		mListener.onVideoChosen(new ChosenVideo(path, saveThumbnail(path)));
	}

	@Override
	void onError(String reason) {
		mListener.onError(reason);
	}

	/**
	 * Saves a frame of the video as a JPEG next to it; null when no frame can be had.
	 */
	private String saveThumbnail(String videoPath) {
		try {
			Bitmap frame = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND);
			if (frame == null) {
				return null;
			}
			File file = newFile(".jpg");
			OutputStream out = new FileOutputStream(file);
			try {
				frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
			} finally {
				out.close();
			}
			return file.getAbsolutePath();
		} catch (IOException e) {
			Log.e(TAG, "no thumbnail for " + videoPath, e);
			return null;
		}
	}
}
