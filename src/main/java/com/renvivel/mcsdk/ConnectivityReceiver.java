/*
 * Broadcast receiver for the connectivity-change broadcast. It reads EXTRA_NO_CONNECTIVITY, logs
 * the result and, only when connected, calls onNetworkAvailable() on the shared network task
 * manager.
 */
package com.renvivel.mcsdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.torletro.youcammakeup.kernelctrl.networktaskmanager.NetworkTaskManagers;
import com.pf.common.utility.Log;

class ConnectivityReceiver extends BroadcastReceiver {
    /**
     * Stored but never read by onReceive.
     */
    final ConnectivityTrigger.BroadcastReceiverTrigger owner;

    ConnectivityReceiver(ConnectivityTrigger.BroadcastReceiverTrigger owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra defaults to false, so a broadcast without it counts as connected.
        boolean isConnected = !intent.getBooleanExtra(
                ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);

        Log.info("BroadcastReceiverTrigger", "isConnected=" + isConnected);
        // Loss of connectivity is only logged; no manager call is made.
        if (isConnected) {
            NetworkTaskManagers.getNetworkTaskManager().onNetworkAvailable();
        }
    }
}
