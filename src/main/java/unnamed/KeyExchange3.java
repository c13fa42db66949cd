/*
 * Performs Diffie-Hellman key agreement through the Bouncy Castle provider. generateParameters
 * makes a modulus and generator, generateKeyPair builds a key pair from them, decodePublicKey
 * turns the peer's encoded public key into a PublicKey, and generateSharedSecret combines one's
 * own private key with that key. No method throws: each prints the exception, stores a message in
 * ErrorHolder.lastError and returns null, or for generateParameters an object with fields left
 * unset. generateParameters registers the provider, and the other methods ask for it by the name
 * "BC". The fields keep the last generated pair and the last decoded key.
 */
package unnamed;

import android.util.Log;

import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Security;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.KeyAgreement;
import javax.crypto.spec.DHParameterSpec;

import org.bouncycastle.crypto.generators.DHParametersGenerator;
import org.bouncycastle.crypto.params.DHParameters;
import org.bouncycastle.jce.provider.BouncyCastleProvider;

public class KeyExchange3 {
    /**
     * Replaced by each successful generateKeyPair; a failed call leaves the previous pair in
     * place.
     */
    KeyPair keyPair;
    PublicKey publicKey;

    /**
     * keyLength is the bit length of the modulus p, and 80 is the primality certainty passed to
     * the generator. Security.addProvider does nothing and returns -1 when the provider is already
     * installed, so repeated calls do not stack providers.
     */
    public KeyExchangeParams generateParameters(int keyLength) {
        KeyExchangeParams parametersDto = new KeyExchangeParams();
        try {
            Security.addProvider(new BouncyCastleProvider());
            DHParametersGenerator gen = new DHParametersGenerator();
            gen.init(keyLength, 80, new SecureRandom());
            DHParameters parameters = gen.generateParameters();
            parametersDto.setModulus(parameters.getP());
            parametersDto.setGenerator(parameters.getG());
            // Stores the parameters' private-value length (getL) as the key size that
            // generateKeyPair later passes to DHParameterSpec.
            parametersDto.setKeySize(parameters.getL());
        } catch (NullPointerException npe) {
            System.out.println("Exception " + npe.toString());
            // Keeps the text after the package prefix; for example
            // "java.lang.NullPointerException: msg" becomes "NullPointerException: msg".
            ErrorHolder.lastError = npe.toString().split("java.lang.")[1];
        } catch (SecurityException se) {
            System.out.println("Exception " + se.toString());
            ErrorHolder.lastError = se.toString().split("java.lang.")[1];
        } catch (Exception e) {
            System.out.println("Exceptions " + e.toString());
            ErrorHolder.lastError = e.toString();
        }
        return parametersDto;
    }

    /**
     * keySize is the private-value bit length l of DHParameterSpec. A null keySize fails on
     * unboxing, is caught by the last handler and makes the method return null, as every failure
     * here does.
     */
    public KeyPairHolder generateKeyPair(BigInteger modulous, BigInteger generator, Integer keySize) {
        KeyPairHolder keyPairDto = new KeyPairHolder();
        try {
            KeyPairGenerator keyGenerator = KeyPairGenerator.getInstance("DH", "BC");
            DHParameterSpec parameterSpec = new DHParameterSpec(modulous, generator, keySize);
            keyGenerator.initialize(parameterSpec);
            keyPair = keyGenerator.generateKeyPair();
        } catch (NoSuchAlgorithmException nse) {
            System.out.println("Exception " + nse.toString());
            // The split drops the package prefix; for example
            // "java.security.NoSuchAlgorithmException: msg" is stored as
            // "NoSuchAlgorithmException: msg".
            ErrorHolder.lastError = nse.toString().split("java.security.")[1];
            return null;
        } catch (NoSuchProviderException nse) {
            System.out.println("Exception " + nse.toString());
            ErrorHolder.lastError = nse.toString().split("java.security.")[1];
            return null;
        } catch (InvalidAlgorithmParameterException nse) {
            System.out.println("Exception " + nse.toString());
            ErrorHolder.lastError = nse.toString().split("java.security.")[1];
            return null;
        } catch (IllegalArgumentException nse) {
            System.out.println("Exceptioni " + nse.toString());
            ErrorHolder.lastError = nse.toString().split("java.lang.")[1];
            return null;
        } catch (Exception nse) {
            System.out.println("Exception " + nse.toString());
            ErrorHolder.lastError = nse.toString();
            return null;
        }
        // Reached only when generation succeeded, because every catch returns.
        keyPairDto.setPublicKey(keyPair.getPublic());
        keyPairDto.setPrivateKey(keyPair.getPrivate());
        return keyPairDto;
    }

    /**
     * The bytes must be an X.509 SubjectPublicKeyInfo encoding, the form PublicKey.getEncoded
     * returns for a DH key. On failure it returns null and the publicKey field keeps its earlier
     * value.
     */
    public PublicKey decodePublicKey(byte[] publicKeyBytes) {
        PublicKey puk = null;
        try {
            KeyFactory keyFactory = KeyFactory.getInstance("DH", "BC");
            X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(publicKeyBytes);
            publicKey = keyFactory.generatePublic(x509KeySpec);
            puk = publicKey;
        } catch (NoSuchAlgorithmException nse) {
            System.out.println("Exception " + nse.toString());
            ErrorHolder.lastError = nse.toString().split("java.security.")[1];
        } catch (NoSuchProviderException nse) {
            System.out.println("Exception " + nse.toString());
            ErrorHolder.lastError = nse.toString().split("java.security.")[1];
        } catch (InvalidKeySpecException nse) {
            System.out.println("Exception " + nse.toString());
            ErrorHolder.lastError = nse.toString().split("java.security.")[1];
        } catch (IllegalArgumentException nse) {
            System.out.println("Exception " + nse.toString());
            ErrorHolder.lastError = nse.toString().split("java.lang.")[1];
        } catch (NullPointerException nse) {
            System.out.println("Exception " + nse.toString());
            ErrorHolder.lastError = nse.toString().split("java.lang.")[1];
        } catch (Exception nse) {
            System.out.println("Exception " + nse.toString());
            ErrorHolder.lastError = nse.toString();
        }
        return puk;
    }

    /**
     * The parameter publicKey hides the field of the same name, so the peer's key must be passed
     * in explicitly.
     */
    public byte[] generateSharedSecret(PublicKey publicKey, PrivateKey privateKey) {

        byte[] secret = null;
        try {
            KeyAgreement keyAgreement = KeyAgreement.getInstance("DH", "BC");
            keyAgreement.init(privateKey);
            // lastPhase is true because two-party agreement needs a single phase, and both sides
            // then derive the same secret bytes.
            keyAgreement.doPhase(publicKey, true);
            secret = keyAgreement.generateSecret();
            Log.v("NOVA", "<------Session Key Generated Successfully----->");
        } catch (NoSuchAlgorithmException nse) {
            System.out.println("Exception " + nse.toString());
            ErrorHolder.lastError = nse.toString().split("java.security.")[1];
        } catch (NoSuchProviderException nse) {
            System.out.println("Exception " + nse.toString());
            ErrorHolder.lastError = nse.toString().split("java.security.")[1];
        } catch (InvalidKeyException nse) {
            System.out.println("Exception " + nse.toString());
            ErrorHolder.lastError = nse.toString().split("java.security.")[1];
        } catch (NullPointerException nse) {
            System.out.println("Exception " + nse.toString());
            ErrorHolder.lastError = nse.toString().split("java.lang.")[1];
        } catch (IllegalArgumentException nse) {
            System.out.println("Exception " + nse.toString());
            ErrorHolder.lastError = nse.toString().split("java.lang.")[1];
        } catch (IllegalStateException nse) {
            System.out.println("Exception " + nse.toString());
            ErrorHolder.lastError = nse.toString().split("java.lang.")[1];
        } catch (Exception nse) {
            System.out.println("Exception " + nse.toString());
            ErrorHolder.lastError = nse.toString();
        }
        return secret;
    }
}
