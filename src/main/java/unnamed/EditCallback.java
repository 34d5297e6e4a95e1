package unnamed;

/**
 * Result hook for an edit command: onSuccess when it is applied, onError with the failure.
 */
interface EditCallback {

    void onSuccess();

    void onError(Throwable exception);
}
