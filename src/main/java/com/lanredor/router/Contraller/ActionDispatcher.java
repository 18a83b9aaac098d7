package com.lanredor.router.Contraller;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.lanredor.router.R;
import com.lanredor.router.Start.LeadActivity;
import com.lanredor.router.common.util.ToastUtil;

/**
 * App actions by number: 70 checks the network, 69 shows the guide again.
 */
public class ActionDispatcher {

    /** Delay before a failed network check is repeated. */
    private static final long RETRY_DELAY = 3000;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private NetworkCallback callback = null;
    private boolean failed = false;

    public ActionDispatcher(Context context) {
        this.context = context;
    }

    public void setCallback(NetworkCallback callback) {
        this.callback = callback;
    }

    /** Runs the action on the main thread once the caller's current step is done. */
    public void start(final int type) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                dispatch(type);
            }
        });
    }

    public void dispatch(int type) {
        switch (type) {
            case 69:
                context.startActivity(new Intent(context, LeadActivity.class));
                break;
            case 70:
                checkNetwork();
                break;
            default:
                break;
        }
    }

    /**
     * Connected: onNetworkReady, or onNetworkRetry after a failed check. Not connected:
     * onErrorCode(1) and another check after RETRY_DELAY while a callback is set; with none, a
     * toast.
     */
    private void checkNetwork() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            if (callback != null) {
                if (failed) {
                    callback.onNetworkRetry();
                } else {
                    callback.onNetworkReady();
                }
            }
            return;
        }
        failed = true;
        if (callback == null) {
            ToastUtil.show(context, R.string.socket_error);
            return;
        }
        callback.onErrorCode(1);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    checkNetwork();
                }
            }
        }, RETRY_DELAY);
    }
}
