/*
 * Callback that receives a message id and that message's SMS delivery result code.
 */
package unnamed;

public interface DeliveredCallback {
	public void onResult(int id, int status);
}
