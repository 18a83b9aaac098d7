/*
 * Receives the push service's registration result and only logs it: on success, the package name
 * and device token at level 1; on failure, the code and message at level 0.
 */
package com.lanredor.router.umeng.message;

import com.lanredor.router.common.util.Logger;
import com.umeng.message.PushRegisterCallback;

/**
 * Logs the outcome of the device's registration with the push service.
 */
public class RegisterCallback implements PushRegisterCallback {
    private final MyApplication application;

    public RegisterCallback(MyApplication application) {
        this.application = application;
    }

    @Override
    public void onSuccess(String deviceToken) {
        Logger.log(1, application.getPackageName() + " push token: " + deviceToken);
    }

    @Override
    public void onFailure(String code, String message) {
        Logger.log(0, "push register failed: " + code + " " + message);
    }
}
