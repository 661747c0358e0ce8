/*
 * Base receiver that turns the upload service's broadcasts into callbacks. onReceive checks the
 * action, reads the status extra and calls onProgress, onCompleted or onError with the matching
 * extras. Subclasses implement the three callbacks, call register from an activity, and later call
 * unregister with that same activity, so the receiver only hears broadcasts while registered.
 */
package de.galtania.testerapp.uploadservice;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public abstract class AbstractUploadServiceReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !UploadService.getActionBroadcast().equals(intent.getAction())) {
            return;
        }

        // A missing status defaults to 0, which matches no case, so such a broadcast produces no
        // callback.
        final int status = intent.getIntExtra("status", 0);
        final String uploadId = intent.getStringExtra("id");

        // 1 = in progress, 2 = completed, 3 = error
        switch (status) {
            case 1:
                final int progress = intent.getIntExtra("progress", 0);
                onProgress(uploadId, progress);
                break;
            case 2:
                final int responseCode = intent.getIntExtra("serverResponseCode", 0);
                final String responseMessage = intent.getStringExtra("serverResponseMessage");
                onCompleted(uploadId, responseCode, responseMessage);
                break;
            case 3:
                // The exception arrives as a serializable extra; if none was sent, onError
                // receives null.
                final Exception exception = (Exception) intent.getSerializableExtra("errorException");
                onError(uploadId, exception);
                break;
        }
    }

    public abstract void onProgress(String uploadId, int progress);

    public abstract void onCompleted(String uploadId, int serverResponseCode, String serverResponseMessage);

    public abstract void onError(String uploadId, Exception exception);

    public void register(Activity activity) {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(UploadService.getActionBroadcast());
        activity.registerReceiver(this, intentFilter);
    }

    public void unregister(Activity activity) {
        activity.unregisterReceiver(this);
    }

}
