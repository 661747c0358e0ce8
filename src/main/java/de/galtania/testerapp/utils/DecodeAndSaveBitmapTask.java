/*
 * Runs as an AsyncTask: onPreExecute and onPostExecute tell the optional listener on the main
 * thread, while doInBackground does the work. It first reads only the image's size, decodes it
 * subsampled by a power of two, and scales the rest of the way with filtering. It then writes a
 * quality-90 JPEG, named from the current time, into the app cache directory. The listener must be
 * set before execute for onTaskStarted to reach it.
 */
package de.galtania.testerapp.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Decodes an image file, scales it down so that its longest side is maxSize, saves it as a JPEG
 * in the cache folder and hands back the new file's path (null when decoding or saving fails).
 */
public class DecodeAndSaveBitmapTask extends AsyncTask<Void, Void, String> {

	/**
	 * The application context, so the running task holds no activity.
	 */
	private Context mContext;
	private String mFilePath;
	private int mMaxSize;
	private DecodeAndSaveBitmapTaskListener mListener;

	public DecodeAndSaveBitmapTask(Context context, String filePath, int maxSize) {
		mContext = context.getApplicationContext();
		mFilePath = filePath;
		mMaxSize = maxSize;
	}

	public void setListener(DecodeAndSaveBitmapTaskListener listener) {
		mListener = listener;
	}

	@Override
	protected void onPreExecute() {
		if (mListener != null)
			mListener.onTaskStarted();
	}

	@Override
	protected String doInBackground(Void... params) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// A bounds-only decode reads width and height without allocating pixels; sizes that are
		// not positive mean the file could not be read as an image.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(mFilePath, options);
		if (options.outWidth <= 0 || options.outHeight <= 0)
			return null;

		// Decode at the largest power of two that still leaves the longest side >= maxSize
		int longest = Math.max(options.outWidth, options.outHeight);
		int sampleSize = 1;
		// For example, with longest 4000 and maxSize 1024: 4000 / 2 = 2000 is at least 1024, so
		// sampleSize becomes 2; 4000 / 4 = 1000 is not, so decoding gives a long side of about
		// 2000.
		while (longest / (sampleSize * 2) >= mMaxSize)
			sampleSize *= 2;

		// New options, so inJustDecodeBounds is off for the real decode.
		options = new BitmapFactory.Options();
		options.inSampleSize = sampleSize;
		Bitmap bitmap = BitmapFactory.decodeFile(mFilePath, options);
		if (bitmap == null)
			return null;

		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		// Images no larger than maxSize keep their size; for example, 2000 x 1500 with maxSize
		// 1024 becomes 1024 x 768.
		if (Math.max(width, height) > mMaxSize) {
			int newWidth;
			int newHeight;
			if (width >= height) {
				newWidth = mMaxSize;
				// Math.max(1, ...) keeps a very thin image at least one pixel high.
				newHeight = Math.max(1, Math.round(height * mMaxSize / (float) width));
			} else {
				newHeight = mMaxSize;
				newWidth = Math.max(1, Math.round(width * mMaxSize / (float) height));
			}
			Bitmap scaled = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
			// createScaledBitmap can return the same bitmap, which must not be recycled while it
			// is still in use.
			if (scaled != bitmap)
				bitmap.recycle();
			bitmap = scaled;
		}

		// The millisecond timestamp gives each result its own file name.
		File file = new File(mContext.getCacheDir(), "image_" + System.currentTimeMillis() + ".jpg");
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out))
				return null;
			return file.getAbsolutePath();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			// The bitmap is freed on every path, whether the JPEG was written or not.
			bitmap.recycle();
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	protected void onPostExecute(String filePath) {
		if (mListener != null)
			mListener.onImageSaved(filePath);
	}

	public interface DecodeAndSaveBitmapTaskListener {
		public void onTaskStarted();
		public void onImageSaved(String filePath);
	}
}
