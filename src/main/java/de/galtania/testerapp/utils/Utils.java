/*
 * Collects static helpers for logging, connectivity, screen metrics, a shake animation, HTML tag
 * stripping, YouTube id lookup and image-loader display options. None of them keeps state beyond
 * the shared static fields.
 */
package de.galtania.testerapp.utils;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import de.galtania.testerapp.R;

public class Utils {

	private static final String TAG = "TesterApp";

	// youtu.be/<id>, watch?v=<id> (also &v=<id>), embed/<id> and v/<id>
	private static final Pattern VIDEO_ID = Pattern.compile("(?:youtu\\.be/|[?&]v=|/embed/|/v/)([A-Za-z0-9_-]{11})");

	/**
	 * Loading, empty URI and failure all show the same placeholder, and images are cached both in
	 * memory and on disk.
	 */
	public static DisplayImageOptions displayImageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
			.showImageForEmptyUri(R.drawable.icn_platzhalter_big)
			.showImageOnFail(R.drawable.icn_platzhalter_big)
			.showImageOnLoading(R.drawable.icn_platzhalter_big)
			.build();

	public static void LOG_E(String msg) {
		// String.valueOf logs a null message as the text null.
		Log.e(TAG, String.valueOf(msg));
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// No active network and a network that is still connecting both count as unavailable.
		return info != null && info.isConnected();
	}

	public static boolean checkInternetConnection(Context context) {
		// Gives exactly the result of isNetworkAvailable.
		return isNetworkAvailable(context);
	}

	public static boolean isTablet(Context context) {
		// Read from a boolean resource, so the answer follows the resource qualifiers of the
		// current configuration.
		return context.getResources().getBoolean(R.bool.isTablet);
	}

	public static float convertDpToPixel(float dp, Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		// densityDpi divided by 160 gives the scale; for example, 100 dp at 480 dpi is 300 px.
		return dp * (metrics.densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT);
	}

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	/**
	 * A horizontal shake of the view, for wrong input. The caller starts it.
	 */
	public static ObjectAnimator nope(View view) {
		float delta = convertDpToPixel(8, view.getContext());

		// The keyframes swing the view 8 dp left and right three times each within 500 ms and end
		// back at 0.
		PropertyValuesHolder translationX = PropertyValuesHolder.ofKeyframe(View.TRANSLATION_X,
				Keyframe.ofFloat(0f, 0),
				Keyframe.ofFloat(.10f, -delta),
				Keyframe.ofFloat(.26f, delta),
				Keyframe.ofFloat(.42f, -delta),
				Keyframe.ofFloat(.58f, delta),
				Keyframe.ofFloat(.74f, -delta),
				Keyframe.ofFloat(.90f, delta),
				Keyframe.ofFloat(1f, 0f));

		return ObjectAnimator.ofPropertyValuesHolder(view, translationX).setDuration(500);
	}

	public static String removeTags(String text) {
		// Removes everything from < to the next >, leaving entities such as &amp; as they are; a
		// null text throws NullPointerException.
		return text.replaceAll("<[^>]*>", "");
	}

	/**
	 * The 11-character YouTube id of the URL, or null when it holds none.
	 */
	public static String getVideoId(String url) {
		if (url == null)
			return null;

		Matcher matcher = VIDEO_ID.matcher(url);
		return matcher.find() ? matcher.group(1) : null;
	}

	public static void removeOnGlobalLayoutListener(View view, ViewTreeObserver.OnGlobalLayoutListener listener) {
		// This ViewTreeObserver method exists from API level 16 on.
		view.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
	}

}
