package unnamed;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Turns bytes into their text form and back, writing the result to a stream.
 */
public interface Codec {
    int encode(byte[] data, int off, int length, OutputStream out) throws IOException;

    int decode(byte[] data, int off, int length, OutputStream out) throws IOException;

    int decode(String data, OutputStream out) throws IOException;
}
