/*
 * Hex encoder and decoder working on bytes and strings. Encoding writes two lower-case ASCII
 * digits per input byte. Decoding accepts upper or lower case, skips spaces, tabs, CR and LF
 * anywhere, and throws IOException on an odd digit count or a non-hex character. Both directions
 * share the lookup tables built in initTables.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public class HexCodec implements Codec {
    protected final byte[] encodeTable = {
            (byte) '0', (byte) '1', (byte) '2', (byte) '3', (byte) '4',
            (byte) '5', (byte) '6', (byte) '7', (byte) '8', (byte) '9', (byte) 'a',
            (byte) 'b', (byte) 'c', (byte) 'd', (byte) 'e', (byte) 'f' };

    /**
     * Indexed by ASCII code. Each entry holds a digit's value 0-15, or -1 for anything that is not
     * a hex digit.
     */
    protected final byte[] decodeTable = new byte[128];

    /**
     * create a coder.
     */
    public HexCodec() {
        initTables();
    }

    private byte decodeDigit(char c) {
        // Characters at 128 or above fall outside the table and are reported as -1.
        return c < decodeTable.length ? decodeTable[c] : (byte) -1;
    }

    private static boolean isWhitespace(char c) {
        if (c == '\n' || c == '\r' || c == '\t' || c == ' ')
            return true;
        return false;
    }

    @Override
    public int decode(String data, OutputStream out) throws IOException {
        int length = 0;

        // Ignore trailing whitespace characters
        int end = data.length();
        // After trailing whitespace is cut, the last character before end is never whitespace. The
        // leading skip inside the loop therefore always stops on a real character, and charAt(i)
        // below stays in range.
        while (end > 0 && isWhitespace(data.charAt(end - 1))) {
            end--;
        }

        int i = 0;
        while (i < end) {

            while (i < end && isWhitespace(data.charAt(i))) {
                i++;
            }

            byte b1 = decodeDigit(data.charAt(i++));

            // We decode 2 characters at a time
            byte b2;
            while (i < end && isWhitespace(data.charAt(i))) {
                i++;
            }
            // The first digit of a pair had no partner, as in "abc". This is an odd digit count.
            if (i >= end)
                throw new IOException(
                        "invalid characters encountered in Hex string");
            b2 = decodeDigit(data.charAt(i++));

            // An invalid digit is -1, so OR-ing the two values is negative whenever either one is
            // invalid.
            if ((b1 | b2) < 0)
                throw new IOException(
                        "invalid characters encountered in Hex string");

            // Joins high and low nibbles. For example, "4A" becomes 4 << 4 | 10 = 74. An empty or
            // all-whitespace string writes nothing and returns 0.
            out.write((b1 << 4) | b2);
            length++;
        }
        return length;
    }

    @Override
    public int encode(byte[] data, int off, int length, OutputStream out)
            throws IOException {
        // For example, byte 0xAF gives v = 175. 175 >>> 4 = 10 gives 'a', and 175 & 0xf = 15 gives
        // 'f'. The return value counts characters written, which is twice the bytes read.
        for (int i = off; i < (off + length); i++) {
            int v = data[i] & 0xff;

            out.write(encodeTable[v >>> 4]);
            out.write(encodeTable[v & 0xf]);
        }

        return length * 2;
    }

    protected void initTables() {

        for (int i = 0; i < decodeTable.length; i++) {
            decodeTable[i] = (byte) -1;
        }
        for (int i = 0; i < encodeTable.length; i++) {
            // Maps each digit character's code to its value, so '7' (55) maps to 7 and 'c' (99)
            // maps to 12.
            decodeTable[encodeTable[i]] = (byte) i;
        }

        // Accept upper-case hex digits as well
        decodeTable['A'] = decodeTable['a'];
        decodeTable['B'] = decodeTable['b'];
        decodeTable['C'] = decodeTable['c'];
        decodeTable['D'] = decodeTable['d'];
        decodeTable['E'] = decodeTable['e'];
        decodeTable['F'] = decodeTable['f'];
    }

    @Override
    public int decode(byte[] data, int off, int length, OutputStream out)
            throws IOException {
        byte b1, b2;
        int outLen = 0;
        int end = off + length;

        // Ignore trailing whitespace characters
        while (end > off && isWhitespace((char) data[end - 1])) {
            end--;
        }

        int i = off;
        while (i < end) {

            while (i < end && isWhitespace((char) data[i])) {
                i++;
            }

            // Bytes are signed here, so each is masked to 0-255 before lookup.
            b1 = decodeDigit((char) (data[i++] & 0xff));

            // We decode 2 characters at a time
            while (i < end && isWhitespace((char) data[i])) {
                i++;
            }
            if (i >= end)
                throw new IOException(
                        "invalid characters encountered in Hex data");
            b2 = decodeDigit((char) (data[i++] & 0xff));

            if ((b1 | b2) < 0)
                throw new IOException(
                        "invalid characters encountered in Hex data");

            out.write((b1 << 4) | b2);
            outLen++;
        }
        return outLen;
    }
}
