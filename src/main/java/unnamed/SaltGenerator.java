/*
 * Produces a BytePair of two separate 8-byte arrays from a SHA1PRNG SecureRandom, the pair
 * AesEncryptor's constructor reads; it returns null if the generator cannot be created.
 */
package unnamed;

import java.security.SecureRandom;

public class SaltGenerator
{
	private String algorithm = null;
	private int length = 0;

	public SaltGenerator()
	{
		algorithm = "SHA1PRNG";
		length = 8;
	}

	public BytePair generate()
	{
		BytePair cbytes = new BytePair();
		try
		{
			SecureRandom random = SecureRandom.getInstance(algorithm);
			byte[] bytes1 = new byte[length];
			random.nextBytes(bytes1);
			cbytes.setFirstBytes(bytes1);

			byte[] bytes2 = new byte[length];
			random.nextBytes(bytes2);
			cbytes.setSecondBytes(bytes2);

		}
		catch (Exception e)
		{
			cbytes = null;
		}
		return cbytes;
	}
    
}
