/*
 * Picks a connectivity watcher by platform level and wraps it, so callers get one
 * register/unregister pair whose failures are logged, not thrown. Both concrete watchers end in
 * NetworkTaskManagers' onNetworkAvailable() when a connection appears. The wrapper only adds
 * try/catch and logging. register() and unregister() must be called on the same instance, because
 * each watcher holds the one callback or receiver object the platform tracks.
 */
package com.renvivel.mcsdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;

import com.pf.common.AppContext;
import com.pf.common.check.StringUtility;
import com.pf.common.utility.Log;

/**
 * Watches network connectivity changes.
 * <p>
 * For API-24 and higher, it's handled by
 * {@link NetworkCallbackTrigger}. The event is received by
 * {@link NetworkCallbackListener}.
 * <p>
 * Otherwise, the {@link ConnectivityManager#CONNECTIVITY_ACTION} broadcast is
 * received by {@link ConnectivityReceiver}.
 * <p>
 * {@link SafeTrigger} logs register and unregister failures instead of
 * throwing them.
 */
abstract class ConnectivityTrigger {
    /**
     * Example: on API 24 the check passes and a NetworkCallbackTrigger is built, while on API 23 a
     * BroadcastReceiverTrigger is built. Either way the caller only ever sees the SafeTrigger
     * wrapper.
     */
    static ConnectivityTrigger create() {
        ConnectivityTrigger trigger;
        if (Build.VERSION.SDK_INT >= 24) {
            trigger = new NetworkCallbackTrigger();
        } else {
            trigger = new BroadcastReceiverTrigger();
        }
        return new SafeTrigger(trigger);
    }

    /**
     * The private constructor limits subclasses to the nested classes below.
     */
    private ConnectivityTrigger() {}

    abstract void register();

    abstract void unregister();

    static final class NetworkCallbackTrigger extends ConnectivityTrigger {
        /**
         * Built once per trigger, so unregister() hands the platform the same object that
         * register() passed.
         */
        private final ConnectivityManager.NetworkCallback callback;

        private NetworkCallbackTrigger() {
            Log.info("NetworkCallbackTrigger", "NetworkCallbackTrigger");
            callback = new NetworkCallbackListener(this);
        }

        @Override
        public void register() {
            // registerDefaultNetworkCallback exists only from API 24, which create() checks before
            // building this class.
            StringUtility.checkNotNull((ConnectivityManager) AppContext.get().getSystemService(Context.CONNECTIVITY_SERVICE))
                    .registerDefaultNetworkCallback(callback);
        }

        @Override
        public void unregister() {
            // Unregistering a callback that is not registered makes the platform throw.
            // SafeTrigger catches and logs that error.
            StringUtility.checkNotNull((ConnectivityManager) AppContext.get().getSystemService(Context.CONNECTIVITY_SERVICE))
                    .unregisterNetworkCallback(callback);
        }
    }

    static final class BroadcastReceiverTrigger extends ConnectivityTrigger {
        private final IntentFilter filter;
        private final BroadcastReceiver receiver;

        BroadcastReceiverTrigger() {
            Log.info("BroadcastReceiverTrigger", "BroadcastReceiverTrigger");
            filter = new IntentFilter();
            // Only the connectivity-change action is matched, so the receiver gets no other
            // broadcasts.
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            receiver = new ConnectivityReceiver(this);
        }

        @Override
        public void register() {
            AppContext.get().registerReceiver(receiver, filter);
        }

        @Override
        public void unregister() {
            // Android throws IllegalArgumentException for a receiver that is not registered, so a
            // repeated unregister() fails and is logged by SafeTrigger.
            AppContext.get().unregisterReceiver(receiver);
        }
    }

    private static final class SafeTrigger extends ConnectivityTrigger {
        private final ConnectivityTrigger trigger;

        private SafeTrigger(ConnectivityTrigger trigger) {
            this.trigger = trigger;
        }

        @Override
        public void register() {
            // Catches Throwable, not just Exception, so errors thrown by the platform call are
            // also logged and never reach the caller.
            try {
                trigger.register();
                Log.info("SafeTrigger", "register success");
            } catch (Throwable th) {
                Log.d("SafeTrigger", "register failed", th);
            }
        }

        @Override
        public void unregister() {
            try {
                trigger.unregister();
                Log.info("SafeTrigger", "unregister success");
            } catch (Throwable th) {
                Log.d("SafeTrigger", "unregister failed", th);
            }
        }
    }
}
