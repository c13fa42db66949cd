package unnamed;

import java.security.PrivateKey;
import java.security.PublicKey;

/**
 * Mutable holder pairing a public and private key, both null until set. ServerKeyExchange sends
 * the public key's encoding and uses the private key for the secret.
 */
public class KeyPairHolder 
{
	PublicKey publicKey = null;
	PrivateKey privateKey = null;

	public PublicKey getPublicKey() 
	{
		return publicKey;
	}

	public void setPublicKey(PublicKey publicKey)
	{
		this.publicKey = publicKey;
	}

	public PrivateKey getPrivateKey() 
	{
		return privateKey;
	}

	public void setPrivateKey(PrivateKey privateKey)
	{
		this.privateKey = privateKey;
	}
}
