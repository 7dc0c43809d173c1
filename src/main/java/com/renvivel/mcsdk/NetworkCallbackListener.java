/*
 * Default-network callback. On each onAvailable it calls onNetworkAvailable() on the shared
 * network task manager, and onLost only logs. The owner field is stored but not read here.
 */
package com.renvivel.mcsdk;

import android.net.ConnectivityManager;
import android.net.Network;

import com.torletro.youcammakeup.kernelctrl.networktaskmanager.NetworkTaskManagers;
import com.pf.common.utility.Log;

class NetworkCallbackListener extends ConnectivityManager.NetworkCallback {
    final ConnectivityTrigger.NetworkCallbackTrigger owner;

    NetworkCallbackListener(ConnectivityTrigger.NetworkCallbackTrigger owner) {
        this.owner = owner;
    }

    @Override
    public void onAvailable(Network network) {
        Log.info("NetworkCallbackTrigger", "onAvailable");
        // Called for each network that becomes available, so the manager can be notified more than
        // once.
        NetworkTaskManagers.getNetworkTaskManager().onNetworkAvailable();
    }

    @Override
    public void onLost(Network network) {
        Log.info("NetworkCallbackTrigger", "onLost");
    }
}
