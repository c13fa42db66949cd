package unnamed;

/**
 * Raised when the server no longer holds the client's session (it answers 408).
 */
public class SessionException extends RuntimeException
{
	public SessionException(String message)
	{
		super(message);
	}
}
