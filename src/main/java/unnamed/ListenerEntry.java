/*
 * Holds an int key together with a ProgressListener in public mutable fields.
 */
package unnamed;

public class ListenerEntry {
    public int key;
    public ProgressListener listener;

    public ListenerEntry(int key, ProgressListener listener){
        this.key = key;
        this.listener = listener;
    }
}
