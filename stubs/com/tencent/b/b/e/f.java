/*
 * Stand-in for the WeChat sign-in reply: the authorization code.
 */
package com.tencent.b.b.e;

public class f extends com.tencent.b.b.c.b {
    public String e;
}
