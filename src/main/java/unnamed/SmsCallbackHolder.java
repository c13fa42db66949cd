/*
 * Bundles a caller's message id with optional sent and delivery callbacks. Both receivers read it
 * and pass the id back with each result code.
 */
package unnamed;

public class SmsCallbackHolder {
    /**
     * Can change through setId, and any change after sending alters the id reported to later
     * callbacks.
     */
    private int id;
    private SentCallback sentCallback = null;
    private DeliveredCallback deliveredCallback = null;

    public SmsCallbackHolder(int id, SentCallback sentCallback, DeliveredCallback deliveredCallback) {
        setId(id);
        this.sentCallback = sentCallback;
        this.deliveredCallback = deliveredCallback;
    }

    public SentCallback getSentCallback() {
        return sentCallback;
    }

    public DeliveredCallback getDeliveredCallback() {
        return deliveredCallback;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
