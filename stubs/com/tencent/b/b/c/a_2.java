/*
 * Stand-in for a request from WeChat.
 */
package com.tencent.b.b.c;

public abstract class a_2 {
    /** The request's type. */
    public abstract int a();
}
