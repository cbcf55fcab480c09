package i;

import java.io.Closeable;

public abstract class f0 implements Closeable {

    /**
     * Creates a body backed by an in-memory buffer holding the given bytes.
     */
    public static f0 a(u mediaType, byte[] content) {
        j.e_2 buffer = new j.e_2();
        buffer.write_2(content);
        // The length is the array's size, so an empty array gives a zero-length body.
        long length = content.length;
        return new e0(mediaType, length, buffer);
    }

    public abstract long a();

    public abstract u b();

    public abstract j.g_2 c();

    /**
     * Closes the source returned by {@link #c()}.
     */
    @Override
    public void close() {
        i.j0.c_2.a(c());
    }
}
