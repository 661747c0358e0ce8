// Stand-in for the image-chooser library (not served by any registry): takes a picture with the
// camera (type 294) or picks one (any other type, the app uses 291) and hands over its file.
package com.kbeanie.imagechooser.api;

import android.app.Activity;
import android.provider.MediaStore;

public class ImageChooserManager extends MediaChooserManager {

	private static final int TAKE_PICTURE = 294;

	private ImageChooserListener mListener;

	/**
	 * The last argument is false at every caller and not used here.
	 */
	public ImageChooserManager(Activity activity, int type, String folderName, boolean unused) {
		super(activity, type, folderName, ".jpg");
	}

	public void setImageChooserListener(ImageChooserListener listener) {
		mListener = listener;
	}

	/**
	 * Starts the camera or the gallery; returns the path the camera will write, or null.
	 */
	public String choose() {
		return start(MediaStore.ACTION_IMAGE_CAPTURE, "image/*");
	}

	@Override
	boolean isCapture(int requestCode) {
		return requestCode == TAKE_PICTURE;
	}

	@Override
	void onChosen(String path) {
		mListener.onImageChosen(new ChosenImage(path));
	}

	@Override
	void onError(String reason) {
		mListener.onError(reason);
	}
}
