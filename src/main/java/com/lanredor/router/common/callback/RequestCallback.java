package com.lanredor.router.common.callback;

/**
 * The handler of every RouterContraller request. type is the request's type number; both
 * methods run on the main thread.
 */
public interface RequestCallback {

    /** response is the request's bean (a MainObject subclass); cast it by type. */
    void onResponse(int type, Object response);

    /** error is a BlinkErrorNo code. */
    void onError(int type, int error);
}
