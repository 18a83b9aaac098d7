/*
 * Stand-in for the Weibo authorization listener type.
 */
package com.sina.weibo.sdk.a;

import android.os.Bundle;

public interface c {
    /** Authorization completed with this reply. */
    void a(Bundle values);

    /** Authorization cancelled. */
    void a();

    /** Authorization failed. */
    void a(com.sina.weibo.sdk.c.c exception);
}
