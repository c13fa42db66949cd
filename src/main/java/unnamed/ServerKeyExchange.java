/*
 * Runs one key exchange per call. KeyExchange3 makes parameters and a key pair for the chosen
 * size, and the modulus, generator, key size and encoded public key go out over
 * ErrorHolder.transport as a Java-serialized KeyExchangeBean. The peer's reply is decoded into a
 * public key, which together with the local private key yields the shared secret. Fields keep the
 * last call's values, and any failed step returns null.
 */
package unnamed;

import java.math.BigInteger;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.util.Hashtable;

import org.lanrano.securitycore.KeyExchangeBean.KeyExchangeBean;

public class ServerKeyExchange implements KeyExchange2 
{
	BigInteger modulus = null;

	BigInteger generator = null;

	Integer keySize = null;

	int bits ;

	PublicKey publicKey ;
	PrivateKey privateKey ;
	PublicKey serverPublicKey ;

	byte[] sharedSecret = null ;
	
	Hashtable parameters = new Hashtable();

	@Override
	public byte[] deriveSecret(KeySize size) 
	{
		// This local shadows the field and stays null unless the final step succeeds.
		byte[] sharedSecret = null ;

		KeyExchange3 keyExchange = new KeyExchange3();

		bits = new KeySizeResolver().resolve(size);
		
		KeyExchangeParams keyExchangeParams = keyExchange.generateParameters(bits); 

		modulus = keyExchangeParams.getModulus();

		generator = keyExchangeParams.getGenerator();

		keySize =  keyExchangeParams.getKeySize();

		// All three parameters must be present before a key pair is made; otherwise nothing is
		// sent and null is returned.
		if(modulus != null && generator != null && keySize != null)
		{
			KeyPairHolder keyPairHolder  =  keyExchange.generateKeyPair(modulus, generator, keySize); 

			if(keyPairHolder != null)
			{
				System.gc();

				publicKey = keyPairHolder .getPublicKey();

				privateKey = keyPairHolder.getPrivateKey();

				KeyExchangeBean pgl = new KeyExchangeBean(modulus,generator,keySize,publicKey.getEncoded());

				DataConverter TextSerializer = new JavaObjectSerializer();

				byte[] bpl = TextSerializer.toBytes(pgl);

				if(bpl != null)
				{
					Integer sentBytesCount = ErrorHolder.transport.process(bpl);

					if(sentBytesCount != -1)
					{
						byte[] receivedPublicKeyBytes ;

						try
						{
							receivedPublicKeyBytes = ErrorHolder.transport.data();
						}
						catch(SessionException e)
						{
							e.printStackTrace();
							receivedPublicKeyBytes = null;
						}

						if(receivedPublicKeyBytes != null)
						{
							String rec_type=new String(receivedPublicKeyBytes);
							
							// The reply is read as text only to spot the fixed failure marker,
							// which is recorded in ErrorHolder instead of being parsed as a key.
							if("FAIL".equals(rec_type)){
								
								ErrorHolder.errorMessage = "SERVER PGL RECEIVE FAILED";
							}
							else
							{
								serverPublicKey = keyExchange.decodePublicKey(receivedPublicKeyBytes);

								// A reply that does not decode to a key leaves the returned secret
								// null.
								if(serverPublicKey != null)
								{
									this.sharedSecret = keyExchange.generateSharedSecret(serverPublicKey, privateKey);

									System.gc();

									sharedSecret = this.sharedSecret;
								}
							}
						}								
					}					
				}
			}
		}

		return  sharedSecret ;
	}	
}
