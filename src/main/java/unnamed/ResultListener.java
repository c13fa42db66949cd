/*
 * Receives a byte result code, success flag, message text and an int key.
 */
package unnamed;

public interface ResultListener {
	void onResult(byte resultCode, boolean isSuccess, String message, int key);
}
