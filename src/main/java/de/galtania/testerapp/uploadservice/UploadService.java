/*
 * Runs video uploads as a started service. startUpload packs a VideoFileUpload into an Intent, and
 * onStartCommand hands each upload to its own worker thread. There, upload builds a multipart
 * body, streams it over HttpURLConnection and broadcasts progress, the server's reply or the
 * exception. Broadcasts stay inside this app's package and carry the upload's file path as id, so
 * receivers can tell parallel uploads apart. Each thread stops the service with its own start id
 * once its upload ends.
 */
package de.galtania.testerapp.uploadservice;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import org.apache.http.Consts;
import org.apache.http.HttpEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.MultipartEntityBuilder;

import de.galtania.testerapp.api.MyTestApi;
import de.galtania.testerapp.model.VideoFileUpload;
import de.galtania.testerapp.utils.ProgresshttpEntityWrapper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Uploads a VideoFileUpload to "uploadVideo" as multipart/form-data on a worker thread and reports
 * through broadcasts that AbstractUploadServiceReceiver reads: status 1 progress, 2 completed,
 * 3 error. The upload id is the video's file path.
 */
public class UploadService extends Service {

    /**
     * Key under which the upload travels in the start Intent; getParcelableExtra needs the upload
     * to be Parcelable.
     */
    private static final String EXTRA_UPLOAD = "upload";
    /**
     * UTF-8 plain text, so non-ASCII characters in title and text reach the server intact.
     */
    private static final ContentType TEXT = ContentType.create("text/plain", Consts.UTF_8);

    /**
     * Receivers register for this action, and broadcast() puts it on every status Intent.
     */
    public static String getActionBroadcast() {
        return "de.galtania.testerapp.uploadservice.broadcast.status";
    }

    public static void startUpload(Context context, VideoFileUpload upload) {
        Intent intent = new Intent(context, UploadService.class);
        intent.putExtra(EXTRA_UPLOAD, upload);
        context.startService(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not offered; the service is used only through startService.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        final VideoFileUpload upload = intent == null ? null : intent.getParcelableExtra(EXTRA_UPLOAD);
        // A missing Intent or extra ends this start at once, and no broadcast is sent.
        if (upload == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }

        // Each start gets its own thread, so several uploads can run at the same time while
        // onStartCommand returns at once on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                upload(upload);
                // Stops only when no later upload has been started meanwhile.
                stopSelf(startId);
            }
        }, "UploadService").start();

        return START_NOT_STICKY;
    }

    private void upload(VideoFileUpload upload) {
        // The file path serves as the id in every broadcast for this upload.
        final String uploadId = upload.getFilePath();
        HttpURLConnection conn = null;
        try {
            MultipartEntityBuilder builder = MultipartEntityBuilder.create();
            builder.setCharset(Consts.UTF_8);
            // Null fields are left out instead of being sent as empty parts.
            addText(builder, "accesstoken", upload.getAccessToken());
            addText(builder, "campaignId", upload.getCampaignId());
            addText(builder, "reportId", upload.getReportId());
            addText(builder, "status", upload.getStatus());
            addText(builder, "title", upload.getTitle());
            addText(builder, "text", upload.getText());
            addText(builder, "videoTitle", upload.getVideoTitle());
            File file = new File(upload.getFilePath());
            builder.addBinaryBody("video", file, ContentType.DEFAULT_BINARY, file.getName());

            // Wraps the body so that writing it reports progress. The float is cut to an int and
            // broadcast only when that int changes; for example, 12.3 and then 12.9 send one
            // status-1 broadcast with 12.
            HttpEntity entity = new ProgresshttpEntityWrapper(builder.build(), new ProgresshttpEntityWrapper.ProgressCallback() {
                // Starting at -1 makes sure the first callback, even at 0, is broadcast.
                private int lastProgress = -1;

                @Override
                public void progress(float progress) {
                    int percent = (int) progress;
                    if (percent != lastProgress) {
                        lastProgress = percent;
                        Intent intent = broadcast(uploadId, 1);
                        intent.putExtra("progress", percent);
                        sendBroadcast(intent);
                    }
                }
            });

            conn = (HttpURLConnection) new URL(MyTestApi.url("uploadVideo")).openConnection();
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", entity.getContentType().getValue());
            // A known length lets the body stream with a Content-Length header instead of being
            // buffered whole in memory. An unknown length (-1) falls back to chunked transfer with
            // the default chunk size.
            long length = entity.getContentLength();
            if (length >= 0) {
                conn.setFixedLengthStreamingMode(length);
            } else {
                conn.setChunkedStreamingMode(0);
            }

            // Writing the entity is what drives the progress callbacks, on this worker thread.
            OutputStream out = conn.getOutputStream();
            entity.writeTo(out);
            out.close();

            // Any status, including 4xx and 5xx, is reported as completed (status 2) with its
            // code; only an exception gives status 3.
            int code = conn.getResponseCode();
            // Error statuses deliver their body on the error stream, and read() turns a null
            // stream into the empty string.
            String body = read(code >= 200 && code < 300 ? conn.getInputStream() : conn.getErrorStream());
            if (body.length() == 0 && conn.getResponseMessage() != null) {
                // the JDK's HttpURLConnection drops the body of a 401 in streaming mode: the status text stands in
                body = conn.getResponseMessage();
            }

            Intent intent = broadcast(uploadId, 2);
            intent.putExtra("serverResponseCode", code);
            intent.putExtra("serverResponseMessage", body);
            sendBroadcast(intent);
        } catch (Exception e) {
            Intent intent = broadcast(uploadId, 3);
            // The exception itself goes in the Intent, since Throwable is Serializable.
            intent.putExtra("errorException", e);
            sendBroadcast(intent);
        } finally {
            if (conn != null) {
                // Runs on success and on failure, so the connection is always released.
                conn.disconnect();
            }
        }
    }

    private static void addText(MultipartEntityBuilder builder, String name, String value) {
        if (value != null) {
            builder.addTextBody(name, value, TEXT);
        }
    }

    private Intent broadcast(String uploadId, int status) {
        Intent intent = new Intent(getActionBroadcast());
        // Naming the package keeps the broadcast inside this app.
        intent.setPackage(getPackageName());
        intent.putExtra("id", uploadId);
        intent.putExtra("status", status);
        return intent;
    }

    /**
     * Reads the whole stream as UTF-8 and closes it; a null stream gives the empty string.
     */
    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
            return bytes.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
