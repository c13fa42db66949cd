/*
 * Receives a progress value with a success flag, error text and error code.
 */
package unnamed;

public interface ProgressListener {
    void onProgress(int progress, boolean isSuccess, String error, int errorCode);
}
