/*
 * Stand-in for the push service's client (a push server can't be had here). It keeps the
 * settings and handlers the app gives it, records the aliases added and removed, and hands a
 * message to the registered handler when a run or test calls deliver(...).
 */
package com.umeng.message;

import android.content.Context;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

public class PushAgent {
    private static PushAgent instance = null;

    private final Context context;
    private boolean debugMode = false;
    private int displayNotificationNumber = 0;
    private String resourcePackageName = null;
    private PushMessageHandler messageHandler = null;
    private PushClickHandler clickHandler = null;
    private String deviceToken = null;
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

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public void setDisplayNotificationNumber(int number) {
        this.displayNotificationNumber = number;
    }

    public void setResourcePackageName(String packageName) {
        this.resourcePackageName = packageName;
    }

    public void setMessageHandler(PushMessageHandler handler) {
        this.messageHandler = handler;
    }

    public void setNotificationClickHandler(PushClickHandler handler) {
        this.clickHandler = handler;
    }

    /** Registers this device; the token is made here, as there is no push server to issue one. */
    public void register(PushRegisterCallback callback) {
        if (deviceToken == null) {
            deviceToken = UUID.randomUUID().toString().replace("-", "");
        }
        callback.onSuccess(deviceToken);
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
