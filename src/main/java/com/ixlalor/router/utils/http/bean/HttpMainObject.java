package com.ixlalor.router.utils.http.bean;

/**
 * The server's result code, read from the reply's "result".
 */
public class HttpMainObject {
    protected int result;

    public int getResult() {
        return result;
    }
}
