package unnamed;

public enum HashAlgorithm {
	/**
	 * <pre>
	 *
	 * This enum fill the hashing techinques SHA,
	 * which can be used for generate Hashed data
	 * 
	 */
	
	SHA1,
	SHA256,
	MD5

	
}
