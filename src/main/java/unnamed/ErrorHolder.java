package unnamed;

/**
 * Shared state of the secure channel: the algorithms chosen for the session, its transport and
 * crypto factory, and the text of the last error.
 */
public class ErrorHolder
{
	public static String errorMessage;

	public static String lastError;

	public static String message;

	public static HashAlgorithm hashAlgorithm;

	public static CipherAlgorithm cipherAlgorithm;

	public static IntegrityMode integrityMode;

	public static KeyExchange keyExchange;

	public static DataFormat dataFormat;

	public static TableProvider factory;

	public static Codec2 transport;
}
