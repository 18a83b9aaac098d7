/*
 * Stand-in for a WeChat reply: its error code (0 ok, -2 cancelled).
 */
package com.tencent.b.b.c;

public abstract class b {
    public int a;
}
