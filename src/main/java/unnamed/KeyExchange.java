package unnamed;

public enum KeyExchange {
	
	/**
	 * This enum fill the asymmetric key techniques RSA,
	 * which can be used for generate session key(Symmetric key)
	 * 
	 * 
	 */

	RSA,
	DIFFIE_HELLMAN
}
