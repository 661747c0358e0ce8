/*
 * Wraps an HTTP entity so that writing it out reports upload progress as a percentage. writeTo
 * puts a counting filter stream in front of the target stream, and the wrapped entity writes
 * through it. Each write call adds its byte count and passes transferred bytes over the content
 * length, times 100, to the callback.
 */
package de.galtania.testerapp.utils;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.apache.http.HttpEntity;
import org.apache.http.entity.HttpEntityWrapper;

public class ProgresshttpEntityWrapper extends HttpEntityWrapper {

    public interface ProgressCallback {
        public void progress(float progress);
    }

    static class ProgressFilterOutputStream extends FilterOutputStream {

        private final ProgressCallback progressCallback;
        private long transferred;
        private long totalBytes;

        ProgressFilterOutputStream(final OutputStream out, final ProgressCallback progressCallback, final long totalBytes) {
            super(out);
            this.progressCallback = progressCallback;
            this.transferred = 0;
            this.totalBytes = totalBytes;
        }

        public void write(byte[] buffer, int offset, int length) throws IOException {
            out.write(buffer, offset, length);
            // For example, after 250 bytes of a 1000-byte body the callback receives 25.0; it
            // fires once per write call, on the thread doing the writing.
            this.transferred += length;
            progressCallback.progress(getCurrentProgress());
        }

        public void write(int oneByte) throws IOException {
            out.write(oneByte);
            this.transferred++;
            progressCallback.progress(getCurrentProgress());
        }

        private float getCurrentProgress() {
            return ((float) transferred / totalBytes) * 100;
        }
    }

    private final ProgressCallback progressCallback;

    public ProgresshttpEntityWrapper(final HttpEntity entity, final ProgressCallback progressCallback) {
        super(entity);
        this.progressCallback = progressCallback;
    }

    @Override
    public void writeTo(final OutputStream out) throws IOException {
        // A stream that already counts is reused rather than wrapped again, so nested wrappers do
        // not count the same bytes twice.
        wrappedEntity.writeTo((out instanceof ProgressFilterOutputStream) ? out : new ProgressFilterOutputStream(out, progressCallback, getContentLength()));
    }
}
