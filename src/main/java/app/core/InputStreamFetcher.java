/*
 * Makes an InputStream readable again from its start by wrapping it in a
 * RecyclableBufferedInputStream whose buffers come from an ArrayPool. The constructor marks the
 * start, and each getStream call rewinds to that mark. Factory holds one shared pool and builds
 * one rewinder per incoming stream. close hands the wrapper's buffer back through release.
 */
package app.core;

import java.io.IOException;
import java.io.InputStream;

public final class InputStreamFetcher implements DataRewinder<InputStream> {
    public final RecyclableBufferedInputStream stream;

    /**
     * The mark must be set here, before any reads, so that later reset calls have a start position
     * to return to.
     */
    public InputStreamFetcher(InputStream inputStream, ArrayPool proxy) {
        this.stream = new RecyclableBufferedInputStream(inputStream, proxy);
        // Keep up to 5 MB readable again after reset()
        this.stream.mark(5 * 1024 * 1024);
    }

    @Override
    public void close() {
        this.stream.release();
    }

    @Override
    public InputStream getStream() throws IOException {
        // Rewinds to the constructor's mark, so every caller reads from byte 0, as long as no more
        // than 5 MB was read since the mark.
        this.stream.reset();
        return this.stream;
    }

    public static final class Factory implements DataRewinder.Factory<InputStream> {
        public final ArrayPool options;

        public Factory(ArrayPool options) {
            this.options = options;
        }

        @Override
        public DataRewinder<InputStream> build(InputStream data) {
            return new InputStreamFetcher(data, options);
        }

        @Override
        public Class<InputStream> getDataClass() {
            return InputStream.class;
        }
    }
}
