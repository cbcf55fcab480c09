/*
 * Abstract body with a length, a media type and a readable source. create wraps a byte array in an
 * okio Buffer inside a BufferedResponseBody. close shuts whatever source() returns.
 */
package i;

import java.io.Closeable;

import okhttp3.MediaType;
import okhttp3.internal.Util;
import okio.Buffer;
import okio.BufferedSource;

public abstract class ResponseBody implements Closeable {

    /**
     * Creates a body backed by an in-memory buffer holding the given bytes.
     */
    public static ResponseBody create(MediaType mediaType, byte[] content) {
        Buffer buffer = new Buffer();
        // The bytes are copied into the buffer, so later changes to the array do not affect the
        // body.
        buffer.write(content);
        // The length is the array's size, so an empty array gives a zero-length body.
        long length = content.length;
        return new BufferedResponseBody(mediaType, length, buffer);
    }

    public abstract long contentLength();

    public abstract MediaType contentType();

    public abstract BufferedSource source();

    /**
     * Closes the source returned by {@link #source()}.
     */
    @Override
    public void close() {
        // closeQuietly ignores any exception thrown while closing.
        Util.closeQuietly(source());
    }
}
