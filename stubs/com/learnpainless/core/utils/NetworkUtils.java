// Stands in for the com.learnpainless.core library, which no registry serves. Written from this
// project's callers; only the members they call.
package com.learnpainless.core.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkUtils {

    private NetworkUtils() {
    }

    public static boolean isConnectionAvailable(Context context) {
        return isConnectionAvailable(context, false);
    }

    /**
     * True when the active network is connected. With showMessage, a missing connection is also
     * reported in a short toast.
     */
    public static boolean isConnectionAvailable(Context context, boolean showMessage) {
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        boolean connected = info != null && info.isConnected();
        if (!connected && showMessage) {
            ToastUtils.shortToast(context, "No internet connection.");
        }
        return connected;
    }
}
