/*
 * Callback that delivers a single boxed Integer value to its implementer.
 */
package unnamed;

public interface IntegerCallback {
    void onValue(Integer i);
}
