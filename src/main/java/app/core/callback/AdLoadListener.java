package app.core.callback;

/**
 * The outcome of one ad load.
 */
public interface AdLoadListener {
    void onFailed();

    void onSuccess();
}
