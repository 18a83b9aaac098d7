package com.example.administrator.callback;

/**
 * Answers of a data request, on the main thread. type is the request's own code.
 */
public interface DataCallback
{
    void onSuccess(byte[] data, int type);

    void onFailure(int error, int type);

    void onStart(int type);

    void onObjectsLoaded(Object[] objects, int type);
}
