/*
 * Callback that receives a message id and that message's SMS send result code.
 */
package unnamed;

public interface SentCallback {
	public void onResult(int id, int status);
}
