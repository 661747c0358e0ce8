// Stand-in for the image-chooser library (not served by any registry): what the image and the
// video chooser share. choose() starts the camera or the picker for the request code the caller
// gives; submit() turns the result into a file in the named folder.
package com.kbeanie.imagechooser.api;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

abstract class MediaChooserManager {

	private static final String TAG = "MediaChooserManager";

	private final Activity mActivity;
	private final int mType;
	private final String mFolderName;
	private final String mExtension;
	// The file the camera was told to write, kept for submit()
	private String mOutputPath;

	MediaChooserManager(Activity activity, int type, String folderName, String extension) {
		mActivity = activity;
		mType = type;
		mFolderName = folderName;
		mExtension = extension;
	}

	/**
	 * Whether the request code stands for the camera rather than the picker.
	 */
	abstract boolean isCapture(int requestCode);

	abstract void onChosen(String path);

	abstract void onError(String reason);

	/**
	 * Restores the path choose() returned, for a manager built again after the activity was
	 * recreated.
	 */
	public void reinitialize(String path) {
		mOutputPath = path;
	}

	/**
	 * Starts the camera (writing into a new file in the folder, whose path is returned) or the
	 * picker for mimeType (returns null), with the manager's type as request code.
	 */
	String start(String captureAction, String mimeType) {
		Intent intent;
		if (isCapture(mType)) {
			File file = newFile(mExtension);
			mOutputPath = file.getAbsolutePath();
			intent = new Intent(captureAction);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
		} else {
			mOutputPath = null;
			intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType(mimeType);
			intent.addCategory(Intent.CATEGORY_OPENABLE);
		}
		mActivity.startActivityForResult(intent, mType);
		return mOutputPath;
	}

	/**
	 * Takes the result of the activity started by choose(): the camera's file, or a copy of the
	 * content the result points to, goes to the listener; anything else is an error.
	 */
	public void submit(int requestCode, Intent data) {
		Uri uri = data != null ? data.getData() : null;
		String path;
		if (isCapture(requestCode) && mOutputPath != null && new File(mOutputPath).length() > 0) {
			path = mOutputPath;
		} else if (uri != null) {
			try {
				path = copy(uri);
			} catch (Exception e) {
				Log.e(TAG, "could not read " + uri, e);
				onError("Die Datei konnte nicht gelesen werden.");
				return;
			}
		} else {
			onError("Es wurde keine Datei gewählt.");
			return;
		}
		if (new File(path).length() == 0) {
			onError("Die Datei ist leer.");
			return;
		}
		onChosen(path);
	}

	private String copy(Uri uri) throws IOException {
		InputStream in = mActivity.getContentResolver().openInputStream(uri);
		if (in == null) {
			throw new FileNotFoundException(uri.toString());
		}
		File file = newFile(mExtension);
		OutputStream out = new FileOutputStream(file);
		try {
			byte[] buffer = new byte[8192];
			int count;
			while ((count = in.read(buffer)) != -1) {
				out.write(buffer, 0, count);
			}
		} finally {
			in.close();
			out.close();
		}
		return file.getAbsolutePath();
	}

	/**
	 * A new file in the folder, which lies in the app's external files dir or, without one, in
	 * its files dir.
	 */
	File newFile(String extension) {
		File dir = mActivity.getExternalFilesDir(null);
		if (dir == null) {
			dir = mActivity.getFilesDir();
		}
		if (mFolderName != null) {
			dir = new File(dir, mFolderName);
		}
		dir.mkdirs();
		return new File(dir, System.currentTimeMillis() + extension);
	}
}
