/*
 * Mutable settings holder that SecureChannel and HttpTransport read. The constructor fills in
 * defaults: Diffie-Hellman key exchange, AES, RAW format, HTTP, the BouncyCastle provider, SHA-256
 * and a 256-bit key size. Callers change these through the setters. The url starts as an empty
 * string and must be set before sending, because HttpTransport builds a URL from it on every
 * request.
 */
package unnamed;

public class DefaultSessionConfig implements SessionConfig {
	
	/**
	 * SessionConfig Implementation Class
	 * 
	 * 
	 */
	

	
	private KeyExchange keyExchange = null;
	private CipherAlgorithm cipherAlgorithm = null;
	private HashAlgorithm hashAlgorithm = null;
	/**
	 * There is no setter here and the constructor leaves this null, so SecureChannel.send takes
	 * its ciphertext branch with this class.
	 */
	private IntegrityMode integrityMode = null;
	private DataFormat dataFormat = null;
	private Protocol protocol = null;
	private KeySize keySize = null;
	private byte[] cipherKey = null;
	private byte[] hmacKey = null;
	private byte[] ivBytes = null;
	private String url = "";
	 private CryptoProvider provider = null;	
	/**
	 * keyStoreName has no setter here, and the three public store fields below are assigned
	 * directly. HttpTransport reads all four through the getters only when it is built for HTTPS.
	 */
	private String keyStoreName;
    public String trustStoreName;
    public String keyStorePassword;
    public String trustStorePassword;


	
	public DefaultSessionConfig()
	{
		setKeyExchange(KeyExchange.DIFFIE_HELLMAN);
		setCipherAlgorithm(CipherAlgorithm.AES);
		setDataFormat(DataFormat.RAW);
		setProtocol(Protocol.HTTP);
		setProvider(CryptoProvider.BouncyCastle);
		setHashAlgorithm(HashAlgorithm.SHA256);
		setKeySize(KeySize.TWO_FIFTY_SIX);
		
	}

	public CipherAlgorithm getCipherAlgorithm() {
		return cipherAlgorithm;
	}
	
	public void setCipherAlgorithm(CipherAlgorithm cipherAlgorithm) {
		this.cipherAlgorithm = cipherAlgorithm;
	}

	public HashAlgorithm getHashAlgorithm()
	{
		return hashAlgorithm;
	}
	
	public void setHashAlgorithm(HashAlgorithm hashAlgorithm) {
		this.hashAlgorithm = hashAlgorithm;
	}

	
	public KeyExchange getKeyExchange() {
		return keyExchange;
	}

	
	public void setKeyExchange(KeyExchange keyExchange) {
		this.keyExchange = keyExchange;
	}


	public DataFormat getDataFormat() {
		return dataFormat;
	}

	public void setDataFormat(DataFormat dataFormat) {
		this.dataFormat = dataFormat;
	}

	public Protocol getProtocol() {
		return protocol;
	}

	public void setProtocol(Protocol protocol) {
		this.protocol = protocol;
	}
	
	public void setUrl(String url) {
		this.url = url;
	}

	public String getUrl(){
		return this.url;
	}

	/**
	 * SecureChannel.generateSessionKey also calls this, to replace an accepted DES key size with
	 * TWO_FIFTY_SIX before deriving the key.
	 */
	public void setKeySize(KeySize keySize) {
		this.keySize = keySize;
		
	}
	
	public KeySize getKeySize()
	{
		return keySize;
	}

	@Override
	public CryptoProvider getProvider() {
		return provider;
	}
	public void setProvider(CryptoProvider provider) {
		this.provider = provider;
	}
	
	public String getKeyStoreName()
	{
		return keyStoreName;
	}
	
	public String getTrustStoreName()
	{
		return trustStoreName;
	}
	
	public String getKeyStorePassword()
	{
		return keyStorePassword;
	}
	
	public String getTrustStorePassword()
	{
		return trustStorePassword;
	}

	@Override
	public IntegrityMode getIntegrityMode() {
		return this.integrityMode;
	}
	
}
