package unnamed;

/**
 * Contract for symmetric encryption and decryption of byte arrays under byte-array parameters.
 */
public interface TertiaryCipher 
{
	public byte[] encrypt(byte[] data, byte[] params);

	public byte[] decrypt(byte[] data, byte[] params);
	
}
