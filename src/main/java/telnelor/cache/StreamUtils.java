package telnelor.cache;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StreamUtils {

    /**
     * Copies 1 KB at a time until end of stream; an error is passed on to the caller, and neither
     * stream is closed.
     */
    public static void copyStream(InputStream is, OutputStream os) throws IOException {
        final int buffer_size = 1024;
        byte[] bytes = new byte[buffer_size];
        for (;;) {
            int count = is.read(bytes, 0, buffer_size);
            if (count == -1) break;
            os.write(bytes, 0, count);
        }
    }

}
