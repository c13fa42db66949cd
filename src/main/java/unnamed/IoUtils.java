/*
 * Static stream helpers for reading an exact count of bytes, copying a stream to its end, and
 * collecting a stream into a byte array. None of them closes the streams it is given.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class IoUtils {

	private static int BUFFER_SIZE = 512;

	public static int readFully(InputStream in, byte[] dest) throws IOException {
		return readFullyAt(in, dest, 0, dest.length);
	}

	public static int readFullyAt(InputStream in, byte[] dest, int off, int len)
			throws IOException {
		int done;

		// Keeps reading until len bytes have arrived or the stream ends. The return value can
		// therefore be below len at end of stream, and it is 0 when len is 0.
		for (done = 0; done < len; ) {
			int next = in.read(dest, off + done, len - done);
			if (next < 0) {
				break;
			}
			done += next;
		}

		return done;
	}

	/**
	 * Here os is the source and in is the sink. Copying runs until read returns -1, in chunks of
	 * BUFFER_SIZE bytes.
	 */
	public static void copyStream(InputStream os, OutputStream in)
			throws IOException {
		int bytes;
		byte[] buffer = new byte[BUFFER_SIZE];
		while ((bytes = os.read(buffer, 0, buffer.length)) >= 0) {
			in.write(buffer, 0, bytes);
		}
	}

	public static byte[] readToByteArray(InputStream iStream) throws IOException {

		// create an instance of ByteArrayOutputStream to sink data
		ByteArrayOutputStream oStream = new ByteArrayOutputStream();

		// The whole remaining stream is held in memory before the array is returned.
		copyStream(iStream, oStream);
		// return the byte array that holds the data
		return oStream.toByteArray();
	}
}
