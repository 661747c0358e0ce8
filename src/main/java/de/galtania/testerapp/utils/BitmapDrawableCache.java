/*
 * Process-wide cache of drawables keyed by resource id, loaded through the application context on
 * the first request; later calls for that id return the same Drawable instance to every caller.
 */
package de.galtania.testerapp.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;

public class BitmapDrawableCache {

    private final static SparseArray<Drawable> sDrawableCache = new SparseArray<Drawable>();

    @SuppressWarnings("deprecation")
    public static Drawable get(int id, Context context) {
        synchronized (sDrawableCache) {
            if (sDrawableCache.get(id, null) == null) {
                Drawable d = context.getApplicationContext().getResources().getDrawable(id);
                sDrawableCache.put(id, d);
            }
            return sDrawableCache.get(id);
        }
    }

}
