/*
 * Stand-in for the Weibo request listener type.
 */
package com.sina.weibo.sdk.net;

public interface i {
    /** The request completed with this reply. */
    void a(String response);

    /** The request failed. */
    void a(com.sina.weibo.sdk.c.c exception);
}
