/*
 * Hashes bytes with SHA-256 into 32 bytes and checks a message against a stored hash, always
 * hashing the hex text of the input. An error sets ErrorHolder.errorMessage and makes digest
 * return null and verify return false.
 */
package unnamed;

import java.security.MessageDigest;

import org.bouncycastle.crypto.digests.SHA256Digest;
import org.bouncycastle.util.encoders.EncoderException;
import org.bouncycastle.util.encoders.Hex;

public class DigestUtilSecond 
{
	public byte[] digest(byte[] rawBytes)
	{
		byte[] hashedBytes = null;

		try
		{
			SHA256Digest digest = new SHA256Digest();

			hashedBytes = new byte[digest.getDigestSize()];

			// Hex.encode runs twice on the same input, once for the length and once for the bytes
			// hashed. Both give equal arrays; for example, 0x01 0xAB give "01ab", which is 4
			// bytes.
			int msgLength = Hex.encode(rawBytes).length;
			digest.update(Hex.encode(rawBytes), 0, msgLength);
			digest.doFinal(hashedBytes, 0);
			digest.reset();

			System.gc();		
		}
		catch (EncoderException ex)
		{
			System.out.println("Exception " + ex.toString());
			ErrorHolder.errorMessage = ex.toString().split("org.bouncycastle.util.encoders.")[1];
			hashedBytes = null;
		}
		catch (Exception e)
		{
			System.out.println("Exception : " + e.toString());
			ErrorHolder.errorMessage = e.toString();
			hashedBytes = null;
		}

		return hashedBytes;
	}

	public boolean verify(byte[] message, byte[] hashedMessage)
	{
		boolean verified = true;

		try
		{
			SHA256Digest digest = new SHA256Digest();
			byte[] result = new byte[digest.getDigestSize()];
			int msgLength = Hex.encode(message).length;
			digest.update(Hex.encode(message), 0, msgLength);
			digest.doFinal(result, 0);
			digest.reset();

			System.gc();

			String string = new String(result);

			// Recomputes the hash exactly as digest does and compares with MessageDigest.isEqual,
			// so verify(m, digest(m)) is true whenever digest succeeded.
			if(MessageDigest.isEqual(result, hashedMessage))
			{
				System.gc();

				verified =  true;
			}
			else
			{
				System.gc();

				verified =  false;
			}
		}
		catch (EncoderException ex)
		{
			System.out.println("Exception " + ex.toString());
			ErrorHolder.errorMessage = ex.toString().split("org.bouncycastle.util.encoders.")[1];

			verified = false;
		}
		catch (Exception e)
		{
			System.out.println("Exception :" + e.toString());
			ErrorHolder.errorMessage = e.toString();
	
			verified = false;
		}

		return verified;

	}

}
