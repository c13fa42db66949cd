package org.lanrano.securitycore.KeyExchangeBean;

import java.io.Serializable;
import java.math.BigInteger;

/**
 * The client's half of the Diffie-Hellman exchange, sent serialized to the server's init URL: the
 * group (modulus, generator, key size) and the client's X.509-encoded public key.
 */
public class KeyExchangeBean implements Serializable
{
	private static final long serialVersionUID = 1L;

	private BigInteger modulus;
	private BigInteger generator;
	private Integer keySize;
	private byte[] publicKey;

	public KeyExchangeBean(BigInteger modulus, BigInteger generator, Integer keySize, byte[] publicKey)
	{
		this.modulus = modulus;
		this.generator = generator;
		this.keySize = keySize;
		this.publicKey = publicKey;
	}
}
