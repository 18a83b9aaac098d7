package com.lanredor.router.Contraller;

/**
 * Network check results from ActionDispatcher.start(70).
 */
public interface NetworkCallback {

    /** The network was up at the first check. */
    void onNetworkReady();

    /** The network came up at a later check, after onErrorCode. */
    void onNetworkRetry();

    /** 1: no network connection; the check is repeated while a callback is set. */
    void onErrorCode(int errNumber);
}
