package com.zenbevex.library.android.countdown;

/**
 * Callback receiving a string result.
 */
public interface StringCallback {
    /**
     * Every method receives the string the caller produced, also on cancel or error.
     */
    void onCancel(String path);

    void onSuccess(String path);

    void onError(String path);
}
