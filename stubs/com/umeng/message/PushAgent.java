/*
 * Stand-in for the push service's client (a push server can't be had here). It keeps the
 * handlers the app gives it, records the aliases added and removed, and hands a message to the
 * registered handler when a run or test calls deliver(...).
 */
package com.umeng.message;

import android.content.Context;

import java.util.LinkedHashSet;
import java.util.Set;

public class PushAgent {
    private static PushAgent instance = null;

    private final Context context;
    private PushMessageHandler messageHandler = null;
    private PushClickHandler clickHandler = null;
    private final Set<String> aliases = new LinkedHashSet<String>();

    private PushAgent(Context context) {
        this.context = context;
    }

    /** The agent of this context's application (one per application). */
    public static synchronized PushAgent getInstance(Context context) {
        Context application = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != application) {
            instance = new PushAgent(application);
        }
        return instance;
    }

    // The push server's display settings: nothing here reads them.
    public void setDebugMode(boolean debugMode) {
    }

    public void setDisplayNotificationNumber(int number) {
    }

    public void setResourcePackageName(String packageName) {
    }

    public void setMessageHandler(PushMessageHandler handler) {
        this.messageHandler = handler;
    }

    public void setNotificationClickHandler(PushClickHandler handler) {
        this.clickHandler = handler;
    }

    /** Registers this device; with no push server to issue a token, registration fails. */
    public void register(PushRegisterCallback callback) {
        callback.onFailure("-1", "no push server here");
    }

    public void addAlias(String alias, String type, AliasCallback callback) {
        boolean ok = alias != null && alias.length() > 0;
        if (ok) {
            synchronized (aliases) {
                aliases.add(type + ":" + alias);
            }
        }
        callback.onMessage(ok, ok ? "alias added" : "alias is empty");
    }

    public void removeAlias(String alias, String type, AliasCallback callback) {
        boolean ok;
        synchronized (aliases) {
            ok = alias != null && aliases.remove(type + ":" + alias);
        }
        callback.onMessage(ok, ok ? "alias removed" : "no such alias");
    }

    /** Aliases now set, as "type:alias". */
    public Set<String> getAliases() {
        synchronized (aliases) {
            return new LinkedHashSet<String>(aliases);
        }
    }

    /** Hands a pushed message to the registered handler, as the push server would. */
    public void deliver(PushMessage message) {
        if (messageHandler != null) {
            messageHandler.handleMessage(context, message);
        }
    }

    /** Reports a click on a pushed message's notification to the registered click handler. */
    public void click(PushMessage message) {
        if (clickHandler != null) {
            clickHandler.handleClick(context, message);
        }
    }
}
