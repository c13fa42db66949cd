package unnamed;

// Callback: Integer
public interface IntegerReceiver {

	/**
	 * Callback that receives a single Integer value, which may be null.
	 */
	void onValue(Integer i);

}
