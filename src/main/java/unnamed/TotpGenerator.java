package unnamed;

import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

class TotpGenerator{
    private final int [] luhnDoubled = {0, 2, 4, 6, 8, 1, 3, 5, 7, 9};
    private final int [] powersOfTen = {1, 10, 100, 1000, 10000, 100000, 1000000, 10000000, 100000000};
    final MiscUtils miscUtils;

    TotpGenerator( MiscUtils miscUtils)
    {
        this.miscUtils = miscUtils;
    }

    public String generateCode(String secret, long epochTime)
            throws InvalidKeyException, NoSuchAlgorithmException {
        // The defaults are 5 digits, no check digit, and a fixed truncation offset of 16.
        return generateCodeWithOptions(secret, epochTime, 5, false, 16);
    }

    public String generateCodeWithOptions(String secret,
                                          long epochTime,
                                          int length,
                                          boolean addCheckDigit,
                                          int truncationOffset)
            throws InvalidKeyException, NoSuchAlgorithmException {
        // The secret must be hex. BigInteger drops leading zero bytes and may add a 0x00 sign
        // byte, so the key bytes can differ from a plain hex decode.
        byte[] secretBytes = new BigInteger(secret, 16).toByteArray();

        // The timestamp itself is used as the moving factor
        return generateHotp(
                secretBytes, epochTime, length, addCheckDigit, truncationOffset);
    }

    /**
     * This is a Luhn digit over the lowest `length` digits, doubling starting from the rightmost.
     * The result is in 0..9.
     */
    private int computeCheckDigit(long input, int length) {
        boolean doubleDigit = true;
        int checkSum = 0;

        while (length-- > 0) {
            int digit = (int) (input % 10);
            input /= 10;
            if (doubleDigit) {
                digit = luhnDoubled[digit];
            }

            checkSum += digit;
            doubleDigit = !doubleDigit;
        }

        checkSum = checkSum % 10;
        // A sum ending in 0 gives 0, otherwise 10 minus the remainder: a remainder of 7 gives 3.
        return (checkSum > 0) ? (10 - checkSum) : checkSum;
    }

    private byte[] hmacSha1(byte[] keyBytes, byte[] text)
            throws InvalidKeyException, NoSuchAlgorithmException {
        // Some providers name the algorithm HMAC-SHA-1 instead of HmacSHA1.
        Mac hmacSha1;
        try {
            hmacSha1 = Mac.getInstance("HmacSHA1");
        } catch (NoSuchAlgorithmException nsae) {
            hmacSha1 = Mac.getInstance("HMAC-SHA-1");
        }
        SecretKeySpec macKey = new SecretKeySpec(keyBytes, "RAW");
        hmacSha1.init(macKey);
        return hmacSha1.doFinal(text);
    }

    private String generateHotp(byte[] decodedKey,
                                long counter,
                                int userLength,
                                boolean addCheckDigit,
                                int truncationOffset)
            throws InvalidKeyException, NoSuchAlgorithmException {
        int length = addCheckDigit ? (userLength + 1) : userLength;
        boolean truncating = (truncationOffset >= 0);

        byte[] value = new byte[8];

        // Writes the counter as 8 bytes, big-endian, the most significant byte first.
        for (int i = value.length - 1; i >= 0; i--) {
            value[i] = (byte) (counter & 0xFF);
            counter >>= 8;
        }

        byte[] hash = hmacSha1(decodedKey, value);

        int offset = hash[hash.length - 1] & 0xF;
        // A fixed offset is used only if it leaves room for 4 bytes of the MAC
        if (truncating && truncationOffset < hash.length - 4) {
            offset = truncationOffset;
        }
// The RFC refers to the 4 bytes of the MAC after selecting the offset
// as the "Dynamic Truncation" step.
        int truncatedHash = hash[offset] & 0x7F;
        truncatedHash <<= 8;
        truncatedHash |= hash[offset + 1] & 0xFF;
        truncatedHash <<= 8;
        truncatedHash |= hash[offset + 2] & 0xFF;
        truncatedHash <<= 8;
        truncatedHash |= hash[offset + 3] & 0xFF;
        // userLength must be at most 8, the size of powersOfTen, or this throws.
        truncatedHash %= powersOfTen[userLength];

        // The check digit is appended as the last digit: 12345 becomes 12345c.
        int finalValue = addCheckDigit
                ? ((truncatedHash * 10) + computeCheckDigit(truncatedHash, userLength))
                : truncatedHash;
        String result = Integer.toString(finalValue);
// Pad out result with leading 0s to length places - we need to do this
// after the check digit is appended. If we didn't, the total length of
// the number + check digit would be only | digits | +1.
        while (result.length() < length) {
            result = "0" + result;
        }
        return result;
    }
}
