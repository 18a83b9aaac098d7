package com.lanredor.router.umeng.message;

import com.lanredor.router.common.util.Logger;
import com.umeng.message.AliasCallback;

/**
 * Logs the outcome of adding the signed-in user's push alias.
 */
public class AliasAddListener implements AliasCallback {
    private final String alias;

    public AliasAddListener(String alias) {
        this.alias = alias;
    }

    @Override
    public void onMessage(boolean success, String message) {
        Logger.log(success ? 1 : 0, "addAlias " + alias + ": " + message);
    }
}
