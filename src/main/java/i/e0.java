package i;

import okhttp3.MediaType;
import okio.BufferedSource;

/**
 * The body that {@link f0#a(MediaType, byte[])} returns: a fixed length and type over a source
 * that is already in memory.
 */
public final class e0 extends f0 {
    public final MediaType mediaType;
    public final long length;
    public final BufferedSource source;

    public e0(MediaType mediaType, long length, BufferedSource source) {
        this.mediaType = mediaType;
        this.length = length;
        this.source = source;
    }

    @Override
    public long a() {
        return length;
    }

    @Override
    public MediaType b() {
        return mediaType;
    }

    @Override
    public BufferedSource c() {
        return source;
    }
}
