/*
 * Provider choice; SecureChannel creates its crypto factory only for BouncyCastle.
 */
package unnamed;

public enum CryptoProvider {
	
	BouncyCastle
}
