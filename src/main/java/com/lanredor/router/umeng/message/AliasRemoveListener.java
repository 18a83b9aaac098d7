package com.lanredor.router.umeng.message;

import com.lanredor.router.common.util.Logger;
import com.umeng.message.AliasCallback;

/**
 * Logs the outcome of removing the signed-out user's push alias.
 */
public class AliasRemoveListener implements AliasCallback {
    private final String alias;

    public AliasRemoveListener(String alias) {
        this.alias = alias;
    }

    @Override
    public void onMessage(boolean success, String message) {
        Logger.log(success ? 1 : 0, "removeAlias " + alias + ": " + message);
    }
}
