/*
 * Settings view consulted by SecureChannel and HttpTransport. setKeySize is its only writer and is
 * used to swap a DES key size before key derivation.
 */
package unnamed;

/*
 * SessionConfig Interface declear some abstract methods
 * 
 * 
 */
public interface SessionConfig {
	
	public CipherAlgorithm getCipherAlgorithm();
	public void setKeySize(KeySize keySize);
	public HashAlgorithm getHashAlgorithm();
	public KeyExchange getKeyExchange();
	public DataFormat getDataFormat();
	public Protocol getProtocol();
	public KeySize getKeySize();
	public String getUrl();
	public IntegrityMode getIntegrityMode();
	public CryptoProvider getProvider();
	public String  getKeyStoreName();
	public String getTrustStoreName();
	public String getKeyStorePassword();
	public String getTrustStorePassword();

}
