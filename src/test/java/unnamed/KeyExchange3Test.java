package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KeyExchange3Test {

    /**
     * The client's and the server's side of the Diffie-Hellman exchange, as ServerKeyExchange runs it,
     * for the session's default key size (256 bits).
     */
    @Test
    public void bothSidesDeriveTheSameSecret() {
        int bits = new KeySizeResolver().resolve(KeySize.TWO_FIFTY_SIX);
        KeyExchange3 client = new KeyExchange3();
        KeyExchange3 server = new KeyExchange3();
        KeyExchangeParams params = client.generateParameters(bits);
        KeyPairHolder mine = client.generateKeyPair(params.getModulus(), params.getGenerator(), params.getKeySize());
        KeyPairHolder theirs = server.generateKeyPair(params.getModulus(), params.getGenerator(), params.getKeySize());
        byte[] clientSecret = client.generateSharedSecret(
                client.decodePublicKey(theirs.getPublicKey().getEncoded()), mine.getPrivateKey());
        byte[] serverSecret = server.generateSharedSecret(
                server.decodePublicKey(mine.getPublicKey().getEncoded()), theirs.getPrivateKey());
        assertNotNull(clientSecret);
        assertEquals(bits / 8, clientSecret.length);
        assertArrayEquals(clientSecret, serverSecret);
    }
}
