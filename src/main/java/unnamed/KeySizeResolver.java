package unnamed;

public class KeySizeResolver
{
	/**
	 * The number of bits that the KeySize constant names.
	 */
	public int resolve(KeySize size)
	{
		switch (size)
		{
			case SIXTY_FOUR:
				return 64;
			case ONE_TWENTY_EIGHT:
				return 128;
			case ONE_NINETY_TWO:
				return 192;
			default:
				return 256;
		}
	}
}
