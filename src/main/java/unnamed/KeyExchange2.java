/*
 * Contract for deriving a shared secret sized by a KeySize choice; ServerKeyExchange implements
 * it.
 */
package unnamed;

public interface KeyExchange2 
{
	public byte[] deriveSecret(KeySize keySize);
}
