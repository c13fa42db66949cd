/*
 * Callback that receives one boxed Integer value, which may be null.
 */
package unnamed;

public interface IntegerConsumer {
	void onValue(Integer i);
}
