/*
 * Listens for system broadcasts and shows a short toast when a connectivity change leaves no
 * connected network.
 */
package com.ixmeza.ybg_app.message.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.ixmeza.ybg_app.util.T;
import com.ixmeza.ybg_app.util.YbgUtils;

/**
 * 网络状态变化：断网时提示
 */
public class NetReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Other actions are ignored; getActiveNetwork returns null both with no active network and
        // with one that is not connected.
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())
                && YbgUtils.getActiveNetwork(context) == null) {
            T.showShort(context, "网络异常,请检查是否有网络连接");
        }
    }
}
