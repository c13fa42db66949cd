package unnamed;

public enum KeySize {

	/**
	 * <pre>
	 *
	 * This enum fill the Key size value for Diffie_hellman key generation
	 * 
	 */
	
	
	ONE_TWENTY_EIGHT(128),
	ONE_NINETY_TWO(192),
	TWO_FIFTY_SIX(256),
	SIXTY_FOUR(64);
	
	
	private KeySize(int size)
	{
		
	}
	
}
