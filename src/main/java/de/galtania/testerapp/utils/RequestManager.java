package de.galtania.testerapp.utils;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * Holds the app's one request queue. MyTestApp calls init before anything else runs.
 */
public class RequestManager {

	private static RequestQueue sRequestQueue;

	/**
	 * A second call replaces the queue, stopping the old one.
	 */
	public static void init(Context context) {
		if (sRequestQueue != null)
			sRequestQueue.stop();
		sRequestQueue = Volley.newRequestQueue(context);
	}

	public static RequestQueue getRequestQueue() {
		if (sRequestQueue == null)
			throw new IllegalStateException("RequestManager not initialized");
		return sRequestQueue;
	}

}
