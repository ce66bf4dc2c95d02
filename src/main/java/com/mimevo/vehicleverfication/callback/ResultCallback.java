package com.mimevo.vehicleverfication.callback;

/**
 * Callback that receives the result of an asynchronous operation as a string.
 */
public interface ResultCallback {
    /**
     * This declares no checked exceptions, so implementations can only throw unchecked ones.
     */
    void onResult(String result);
}
