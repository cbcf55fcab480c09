/*
 * Checks that an in-memory ResponseBody built from bytes returns the same length, media type and
 * content.
 */
package i;

import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import org.junit.Test;

public class ResponseBodyTest {

    @Test
    public void inMemoryBodyReportsLengthTypeAndBytes() throws Exception {
        MediaType type = MediaType.parse("application/json");
        byte[] bytes = "{\"code\":\"1\"}".getBytes(StandardCharsets.UTF_8);
        ResponseBody body = ResponseBody.create(type, bytes);
        assertEquals(bytes.length, body.contentLength());
        assertEquals(type, body.contentType());
        // Reading the source yields back exactly the UTF-8 text that was encoded.
        assertEquals("{\"code\":\"1\"}", body.source().readUtf8());
        body.close();
    }
}
