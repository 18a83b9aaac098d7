/*
 * Stand-in for the WeChat event handler type: requests from WeChat and replies to the app's requests.
 */
package com.tencent.b.b.g;

public interface b {
    void a(com.tencent.b.b.c.a_2 req);

    void a(com.tencent.b.b.c.b resp);
}
