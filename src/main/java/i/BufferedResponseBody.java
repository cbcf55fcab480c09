/*
 * Keeps the media type, length and source it is given and returns them unchanged from the three
 * accessors. The reported length is only as accurate as the value the caller passed.
 */
package i;

import okhttp3.MediaType;
import okio.BufferedSource;

/**
 * The body that {@link ResponseBody#create(MediaType, byte[])} returns: a fixed length and type
 * over a source that is already in memory.
 */
public final class BufferedResponseBody extends ResponseBody {
    public final MediaType mediaType;
    public final long length;
    public final BufferedSource source;

    public BufferedResponseBody(MediaType mediaType, long length, BufferedSource source) {
        this.mediaType = mediaType;
        this.length = length;
        this.source = source;
    }

    @Override
    public long contentLength() {
        return length;
    }

    @Override
    public MediaType contentType() {
        return mediaType;
    }

    @Override
    public BufferedSource source() {
        // Returns the same source on every call. Bytes read from it are consumed, so a second read
        // sees only what is left.
        return source;
    }
}
