/*
 * Loads each asset font once and returns the cached Typeface on later calls; the lock makes
 * concurrent first calls for one path create it only once.
 */
package de.galtania.testerapp.utils;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

public class FontHelper {

	private final static Map<String, Typeface> sTypefaceCache = new HashMap<String, Typeface>();

	public static Typeface get(String assetPath, Context context) {
		synchronized (sTypefaceCache) {
			if (!sTypefaceCache.containsKey(assetPath)) {
				Typeface typeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(), assetPath);
				sTypefaceCache.put(assetPath, typeface);
			}
			return sTypefaceCache.get(assetPath);
		}
	}

}
