package unnamed;

public enum CipherAlgorithm {
	
	/**
	 * <pre>
	 *
	 * This enum filed the Symmetric Algorithm AES, DES,3DES
	 * 
	 */
	
	
	 AES, 
	 DES, 
	 TRIPLE_DES
	
}
