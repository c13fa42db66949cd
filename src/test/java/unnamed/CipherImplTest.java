package unnamed;

import static org.junit.Assert.assertArrayEquals;

import java.util.Arrays;
import java.util.function.BinaryOperator;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.util.encoders.Hex;
import org.junit.Test;

public class CipherImplTest {

    private static final byte[] KEY = Hex.decode("000102030405060708090a0b0c0d0e0f1011121314151617"
            + "18191a1b1c1d1e1f");

    /** Each cipher with a key of its full size, on input that does not fill whole blocks. */
    @Test
    public void ciphersRoundTripAndMatchTheJdk() throws Exception {
        PrimaryCipher aes = new PrimaryCipherImpl();
        SecondaryCipher des = new SecondaryCipherImpl();
        TertiaryCipher desede = new TertiaryCipherImpl();
        check("AES", aes::encrypt, aes::decrypt, 32);
        check("DES", des::encrypt, des::decrypt, 8);
        check("DESede", desede::encrypt, desede::decrypt, 24);
    }

    private void check(String jdkName, BinaryOperator<byte[]> encrypt, BinaryOperator<byte[]> decrypt, int keySize)
            throws Exception {
        byte[] key = Arrays.copyOf(KEY, keySize);
        Cipher jdk = Cipher.getInstance(jdkName + "/ECB/PKCS5Padding");
        jdk.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, jdkName));
        byte[] data = "The quick brown".getBytes();
        byte[] sealed = encrypt.apply(data, key);
        assertArrayEquals(jdkName, Hex.encode(jdk.doFinal(data)), sealed);
        assertArrayEquals(jdkName, data, decrypt.apply(sealed, key));
    }
}
