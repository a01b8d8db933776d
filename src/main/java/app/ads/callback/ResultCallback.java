package app.ads.callback;

/**
 * Called once an ad step is over; ok tells whether an ad was shown.
 */
public interface ResultCallback {
    void onResult(boolean ok);
}
