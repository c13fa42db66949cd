package unnamed;

import java.math.BigInteger;

/**
 * Mutable holder for a modulus, generator and key size, each null until set. ServerKeyExchange
 * reads them from generateParameters and continues only when all three are non-null.
 */
public class KeyExchangeParams 
{
	BigInteger modulus = null;

	BigInteger generator = null;

	Integer keySize = null;

	public BigInteger getModulus() 
	{
		return modulus;
	}

	public void setModulus(BigInteger modulus)
	{
		this.modulus = modulus;
	}

	public BigInteger getGenerator() 
	{
		return generator;
	}

	public void setGenerator(BigInteger generator)
	{
		this.generator = generator;
	}

	public Integer getKeySize() 
	{
		return keySize;
	}

	public void setKeySize(Integer keySize)
	{
		this.keySize = keySize;
	}
}
