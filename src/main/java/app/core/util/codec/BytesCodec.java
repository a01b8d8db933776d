package app.core.util.codec;

import java.nio.charset.StandardCharsets;

public class BytesCodec {
    /**
     * Plain bytes to UTF-8 text.
     */
    public static String toText(byte[] bytes) {
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
