/*
 * Adapts the SDK's BlinkRouterCall to a RequestCallback: each result or error is posted to the
 * main looper and passed on with the type given at construction, so one handler can tell several
 * requests apart.
 */
package com.lanredor.router.Contraller;

import android.os.Handler;
import android.os.Looper;

import com.ixlalor.router.BlinkRouterCall;
import com.ixlalor.router.bean.MainObject;
import com.lanredor.router.common.callback.RequestCallback;

/**
 * The SDK callback of one request: hands its result to the request's handler with the request's
 * type, on the main thread.
 */
public class ResultCallback implements BlinkRouterCall {

    /**
     * Posting rather than calling directly moves results off the UDP worker threads, so handlers
     * may update views.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final RequestCallback handler;
    private final int type;

    public ResultCallback(RequestCallback handler, int type) {
        this.handler = handler;
        this.type = type;
    }

    @Override
    public void didBlinkCallSuccess(final MainObject result) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                handler.onResponse(type, result);
            }
        });
    }

    @Override
    public void didBlinkCallFailure(final int errtype) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                handler.onError(type, errtype);
            }
        });
    }
}
