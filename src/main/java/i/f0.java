package i;

import java.io.Closeable;

import okhttp3.MediaType;
import okhttp3.internal.Util;
import okio.Buffer;
import okio.BufferedSource;

public abstract class f0 implements Closeable {

    /**
     * Creates a body backed by an in-memory buffer holding the given bytes.
     */
    public static f0 a(MediaType mediaType, byte[] content) {
        Buffer buffer = new Buffer();
        buffer.write(content);
        // The length is the array's size, so an empty array gives a zero-length body.
        long length = content.length;
        return new e0(mediaType, length, buffer);
    }

    public abstract long a();

    public abstract MediaType b();

    public abstract BufferedSource c();

    /**
     * Closes the source returned by {@link #c()}.
     */
    @Override
    public void close() {
        Util.closeQuietly(c());
    }
}
