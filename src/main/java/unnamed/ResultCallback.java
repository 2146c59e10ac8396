/*
 * Callback pair that reports either a successful result object or the failure that prevented it.
 */
package unnamed;

public interface ResultCallback {
    void onSuccess(Object result);

    void onError(Throwable throwable);
}
