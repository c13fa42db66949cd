/*
 * Encrypts and decrypts byte arrays with AES and PKCS7 padding, using a 32-byte key that is either
 * passed in or derived from a password and the two arrays of a BytePair. The constructor stores
 * those inputs. deriveKey hashes them with SHA-256 and then rehashes the digest a fixed number of
 * times, and encrypt and decrypt call it on every use. All four cipher methods build a fresh
 * padded cipher, share runCipher and return null when it fails.
 */
package unnamed;

import android.content.Context;
import android.telephony.TelephonyManager;

import org.bouncycastle.crypto.BufferedBlockCipher;
import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.digests.SHA256Digest;
import org.bouncycastle.crypto.engines.AESEngine;
import org.bouncycastle.crypto.paddings.PKCS7Padding;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;

import java.util.Arrays;

public class AesEncryptor
{
	private String password = null;
	private byte salt[] = null;
	private byte iv[] = null;
	private String algorithm = null;
	private int iterations = 0;
	private String deviceId;


	
	public AesEncryptor(Context context,String pwd,BytePair hidden)
	{
		this.password = pwd;
		salt = hidden.getFirstBytes();
		iv = hidden.getSecondBytes();
		algorithm = "AES";
		// Number of extra SHA-256 rounds in deriveKey; changing it changes every derived key, so
		// data encrypted earlier could no longer be decrypted.
		iterations=8;
		
		deviceId = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
	}

	/**
	 *The function derives a key from the password string and the two stored random byte arrays
	 */
	public byte[] getKey()
	{
		// Gives out the same key that encrypt uses, so data from encrypt can later be handled by
		// decryptWithKey.
		return deriveKey();
	}
	
	/**
	 * The result depends only on password, salt, iv and iterations, so the same inputs always give
	 * the same key, and that is what lets decrypt undo encrypt.
	 */
	private byte[] deriveKey()
	{
		byte[] key = new byte[32]; 
		byte[] hidden = this.salt;
		byte[] salt = this.iv;
		// The array is sized by the character count of password; with two 8-byte arrays and
		// password "abc" it holds 8*2+8*2+3 = 35 bytes: salt at 0, iv at 8, password at 16, iv at
		// 19, salt at 27.
		byte[] data = new byte[hidden.length * 2 + salt.length * 2 + password.length()];
		

		System.arraycopy(hidden, 0, data, 0, hidden.length);
		System.arraycopy(salt, 0, data, hidden.length, salt.length);
		System.arraycopy(password.getBytes(), 0, data, hidden.length + salt.length, password.length());
		System.arraycopy(salt, 0, data, hidden.length + salt.length + password.length(),salt.length);
		System.arraycopy(hidden, 0, data, salt.length * 2 + hidden.length + password.length(), hidden.length);
		

		// doFinal writes the 32-byte digest into key and resets the digest, so the same object can
		// be reused in the loop below.
		SHA256Digest sha1 = new SHA256Digest();
		sha1.update(data, 0, data.length);
		sha1.doFinal(key, 0);
	

		// Each round hashes a 64-byte block made of the current 32-byte key, one byte of -128 and
		// 31 zero bytes (32+1+31 = 64), and the new digest replaces key.
		byte[] data2 = new byte[64];
		byte[] pad = new byte[31];
		byte[] And1024 = new byte[] { -128 };
		Arrays.fill(pad, (byte) 0);
	
		for (int i = 0; i < iterations; i++)
		{
			System.arraycopy(key, 0, data2, 0, key.length);
			System.arraycopy(And1024, 0, data2, key.length, And1024.length);
			System.arraycopy(pad, 0, data2, key.length + And1024.length, pad.length);
			sha1.update(data2, 0, data2.length);
			sha1.doFinal(key, 0);
		}

		return key;
	}

	
	
	/**
	 * Null plaintext gives null, and any failure inside runCipher is printed to stderr and also
	 * gives null, so callers cannot tell the two apart.
	 */
	public byte[] encrypt(byte[] plaintext)
	{
		if (plaintext == null)
			return null;
		byte[] retbytes = null;
		if (algorithm.equals("AES"))
		{
			final byte key[] = deriveKey();
			if (key == null)
			{
				return null;
			}

			PKCS7Padding pad = new PKCS7Padding();
			KeyParameter kp = new KeyParameter(key);
			BufferedBlockCipher cipher = new PaddedBufferedBlockCipher(
					new AESEngine(), pad);
			// true selects encryption; PKCS7 always pads up to the next multiple of the 16-byte
			// block, so 20 bytes become 32 and 16 bytes also become 32.
			cipher.init(true, kp);

			try
			{

				retbytes = runCipher(plaintext, cipher);
			}
			catch (Exception e)
			{
				System.err.println("Error:"+"Wrong Password / Internal Error");
			}
		}
		return retbytes;

	}
	
	/**
	 * Same as encrypt but with a key from the caller, which must be 16, 24 or 32 bytes; a key of
	 * another length makes init throw, and because init sits outside the try, that exception
	 * reaches the caller.
	 */
	public byte[] encryptWithKey(byte[] plaintext,byte[] key)
	{
		if(plaintext==null)
			return null;
		byte[] cipherText=null;
		if (algorithm.equals("AES"))
		{
			if (key == null)
			{
				return null;
			}

			PKCS7Padding pad = new PKCS7Padding();
			KeyParameter kp = new KeyParameter(key);
			BufferedBlockCipher cipher = new PaddedBufferedBlockCipher(
					new AESEngine(), pad);
			cipher.init(true, kp);

			try
			{

				cipherText = runCipher(plaintext, cipher);
			}
			catch (Exception e)
			{
				System.err.println("Error:"+"Wrong Password / Internal Error");
			}
		}
		return cipherText;

	}
	/**
	 * Decryption of data should occur only with the key that was used while encryption
	 */
	public byte[] decrypt(byte[] ciphertext)
	{
		byte[] retbytes = null;
		final byte key[] = deriveKey();
		if (key == null)
		{
			return null;
		}
		if (algorithm.equals("AES"))
		{
			PKCS7Padding pad = new PKCS7Padding();
			KeyParameter kp = new KeyParameter(key);
			BufferedBlockCipher cipher = new PaddedBufferedBlockCipher(
					new AESEngine(), pad);
			// false selects decryption; a wrong key or corrupted data normally fails the padding
			// check in doFinal, which is caught below, so null is returned.
			cipher.init(false, kp);
			try
			{
				retbytes = runCipher(ciphertext, cipher);
			}
			catch (Exception e)
			{
				System.err.println("Error:"+"Wrong Password / Internal Error");

			}
		}

		return retbytes;
	}

	/**
	 * Needs the exact key the data was encrypted with: the one given to encryptWithKey, or
	 * getKey's result for data from encrypt.
	 */
	public byte[] decryptWithKey(byte[] ciphertext,byte[] key)
	{
		byte[] retbytes = null;
		if (key == null)
		{
			return null;
		}
		if (algorithm.equals("AES"))
		{
			PKCS7Padding pad = new PKCS7Padding();
			KeyParameter kp = new KeyParameter(key);
			BufferedBlockCipher cipher = new PaddedBufferedBlockCipher(
					new AESEngine(), pad);
			cipher.init(false, kp);
			try
			{
				retbytes = runCipher(ciphertext, cipher);
			}
			catch (Exception e)
			{
				System.err.println("Error:"+"Wrong Password / Internal Error");

			}
		}

		return retbytes;
	}
	/**
	 * getOutputSize returns an upper bound, so the buffer is trimmed to the bytes actually
	 * written; decrypting 32 bytes that hold 20 bytes of plaintext writes 20, and a 20-byte copy
	 * is returned.
	 */
	private byte[] runCipher(byte[] input, BufferedBlockCipher cipher) throws InvalidCipherTextException
	{
		int size;
		byte[] output = null;

		try
		{
			size = cipher.getOutputSize(input.length);
			output = new byte[size];
			int len = cipher.processBytes(input, 0, input.length, output, 0);
			len += cipher.doFinal(output, len);

			if (len < output.length)
			{
				byte tmp[] = new byte[len];
				System.arraycopy(output, 0, tmp, 0, len);
				output = tmp;
			}

		}
		catch (Exception e)
		{
			throw e;
		}
		return output;
	}
}
