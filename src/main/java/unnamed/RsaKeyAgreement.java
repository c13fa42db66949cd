/*
 * Creates a 32-byte random session key and hands it to the remote side over the shared
 * ErrorHolder.transport. It sends a fixed marker, receives a hex-encoded RSA public key, sends the
 * key encrypted under it with PKCS#1 padding as hex, then waits for any reply. The key is returned
 * only after every step succeeds; a failed send, a null receive or a caught exception ends in
 * null.
 */
package unnamed;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.Hashtable;

import org.bouncycastle.crypto.AsymmetricBlockCipher;
import org.bouncycastle.crypto.CryptoException;
import org.bouncycastle.crypto.encodings.PKCS1Encoding;
import org.bouncycastle.crypto.engines.RSAEngine;
import org.bouncycastle.crypto.util.PublicKeyFactory;
import org.bouncycastle.util.encoders.Hex;

public class RsaKeyAgreement implements KeyAgreement2 
{
	  /**
	   * Options passed with the encrypted-key send; the same entry is put on each call.
	   */
	  Hashtable parameters = new Hashtable();

	@Override
	public byte[] generateKey()
	{
		byte[] sessionKey = null;

		try 
		{
			SecureRandom secureRandom = new SecureRandom();

			sessionKey = secureRandom.generateSeed(32);

			System.out.println("Inside  RSA key agreement random session key generated");

			// The transport reports a failed send as -1; any other count lets the exchange
			// continue.
			Integer sentBytesCount = ErrorHolder.transport.process("ACME".getBytes());

			if(sentBytesCount != -1)
			{
				byte[] data ;
				
				// wait for the remote side to send data.
				try
				{
					data = ErrorHolder.transport.data();
				}
				catch(SessionException e)
				{
					e.printStackTrace();
					data = null;
				}
				
				if ( data != null)
				{
					System.out.println("Inside else");
					
					//begin key agree
					byte[] remoteRsaPublicKey = Hex.decode(data);	
					
					// Remote RSA Encryption
					RSAEngine rsaCore = new RSAEngine();
					AsymmetricBlockCipher cipher = null;					
					cipher = new PKCS1Encoding(rsaCore);					
					// PublicKeyFactory parses the DER-encoded public key structure; malformed
					// bytes throw IOException, which is caught at the end.
					cipher.init(true,PublicKeyFactory.createKey(remoteRsaPublicKey));
					
					// The encrypted block is as long as the RSA modulus. For example, a 2048-bit
					// key gives 256 bytes, so 512 hex bytes are sent.
					byte[] encodedKey = Hex.encode(cipher.processBlock(sessionKey, 0, sessionKey.length));
					
					System.gc();
					//End Key Agree
					
					parameters.put("param", 1);
					
					System.out.println("before sending hexencoded cipher in rsa");
					
			        sentBytesCount = ErrorHolder.transport.processWithOptions(encodedKey, parameters);
			        
			        if(sentBytesCount == -1)
			        {
			        	System.out.println("hexencoded cipher sending failed");
			        }
			        else
			        {
			        	byte[] test ;
						
						// wait for the remote side to send data.
						try
						{
							test = ErrorHolder.transport.data();
						}
						catch(SessionException e)
						{
							e.printStackTrace();
							test = null;
						}			        	
			        	
			        	// Only the presence of a reply is checked, not its contents.
			        	if ( test == null)
			        	{			        		
			        		System.out.println("Test is null in bcrsa");
			        	}
			        	else
			        	{
					        System.out.println("Before the return statement length is " +sessionKey.length);
				
							return sessionKey;
			        	}
			        }
				}					
			}
		}
		catch (CryptoException e)
		{
			e.printStackTrace();
		}
		catch (IOException e) 
		{
			e.printStackTrace();
		}

		return null;
	}
}
