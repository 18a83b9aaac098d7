package com.example.administrator.callback;

/**
 * Answers of an HttpRequest, on the main thread: the body as text, or no connection. An HTTP error
 * status comes through onFailure(status, requestCode).
 */
public interface RequestCallback extends DataCallback
{
    void onAuthResult(int requestCode, String data);

    void onNetworkError(int requestCode, int error);
}
