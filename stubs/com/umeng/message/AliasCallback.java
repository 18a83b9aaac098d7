/*
 * Stand-in for the push service's alias callback type (add and remove).
 */
package com.umeng.message;

public interface AliasCallback {
    void onMessage(boolean success, String message);
}
