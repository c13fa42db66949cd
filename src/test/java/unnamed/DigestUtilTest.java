package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.security.MessageDigest;

import org.bouncycastle.util.encoders.Hex;
import org.junit.Test;

public class DigestUtilTest {

    /** The OTP generator is HOTP (RFC 4226): its code equals the RFC's first test vector. */
    @Test
    public void otpMatchesTheHotpTestVector() throws Exception {
        String secret = new String(Hex.encode("12345678901234567890".getBytes()));
        TotpGenerator otp = new TotpGenerator(new MiscUtils());
        assertEquals("755224", otp.generateCodeWithOptions(secret, 0, 6, false, -1));
    }

    /** SecureChannel's choice per HashAlgorithm: MD5, SHA-1 and SHA-256 over the hex text of the data. */
    @Test
    public void digestsMatchTheJdkAndVerify() throws Exception {
        byte[] data = "abc".getBytes();
        byte[] hexText = Hex.encode(data);
        byte[] md5 = new DigestUtil().digest(data);
        byte[] sha1 = new DigestUtilAlt().digest(data);
        byte[] sha256 = new DigestUtilSecond().digest(data);
        assertArrayEquals(MessageDigest.getInstance("MD5").digest(hexText), md5);
        assertArrayEquals(MessageDigest.getInstance("SHA-1").digest(hexText), sha1);
        assertArrayEquals(MessageDigest.getInstance("SHA-256").digest(hexText), sha256);
        assertTrue(new DigestUtilSecond().verify(data, sha256));
        assertFalse(new DigestUtilSecond().verify("abd".getBytes(), sha256));
    }
}
