/*
 * Contract for obtaining key bytes from a no-argument call; RsaKeyAgreement implements it.
 */
package unnamed;

public interface KeyAgreement2 
{
	public byte[] generateKey();
}
