/*
 * Stand-in for the push service's registration callback type.
 */
package com.umeng.message;

public interface PushRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String code, String message);
}
