/*
 * Reports whether an operation succeeded, with error text and an error code.
 */
package unnamed;

public interface StatusListener {
	void onStatus(boolean isSuccess, String error, int errorCode);
}
