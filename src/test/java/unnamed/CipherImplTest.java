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

    /** Each cipher with every key size it takes, on input that does and does not fill whole blocks. */
    @Test
    public void ciphersRoundTripAndMatchTheJdk() throws Exception {
        PrimaryCipher aes = new PrimaryCipherImpl();
        SecondaryCipher des = new SecondaryCipherImpl();
        TertiaryCipher desede = new TertiaryCipherImpl();
        check("AES", aes::encrypt, aes::decrypt, 16, 24, 32);
        check("DES", des::encrypt, des::decrypt, 8);
        check("DESede", desede::encrypt, desede::decrypt, 16, 24);
    }

    private void check(String jdkName, BinaryOperator<byte[]> encrypt, BinaryOperator<byte[]> decrypt,
            int... keySizes) throws Exception {
        for (int size : keySizes) {
            byte[] key = Arrays.copyOf(KEY, size);
            byte[] jdkKey = key;
            if (jdkName.equals("DESede") && size == 16) {
                // the JDK's DESede takes three keys; a two-key one repeats the first
                jdkKey = Arrays.copyOf(key, 24);
                System.arraycopy(key, 0, jdkKey, 16, 8);
            }
            Cipher jdk = Cipher.getInstance(jdkName + "/ECB/PKCS5Padding");
            jdk.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(jdkKey, jdkName));
            for (int length : new int[] {13, 32}) {
                byte[] data = Arrays.copyOf("The quick brown fox jumps over the lazy dog".getBytes(), length);
                byte[] sealed = encrypt.apply(data, key);
                assertArrayEquals(jdkName + size, Hex.encode(jdk.doFinal(data)), sealed);
                assertArrayEquals(jdkName + size, data, decrypt.apply(sealed, key));
            }
        }
    }
}
