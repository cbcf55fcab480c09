package i;

import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import org.junit.Test;

public class F0Test {

    @Test
    public void inMemoryBodyReportsLengthTypeAndBytes() throws Exception {
        MediaType type = MediaType.parse("application/json");
        byte[] bytes = "{\"code\":\"1\"}".getBytes(StandardCharsets.UTF_8);
        f0 body = f0.a(type, bytes);
        assertEquals(bytes.length, body.a());
        assertEquals(type, body.b());
        assertEquals("{\"code\":\"1\"}", body.c().readUtf8());
        body.close();
    }
}
