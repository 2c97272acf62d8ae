/*
 * Reports whether the system's active network is connected.
 */
package com.norvetia.Services;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectivityService {

    /**
     * Whether the device has an active network that is connected.
     */
    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        // No active network gives null, and a network that is still connecting counts as not
        // connected.
        return networkInfo != null && networkInfo.isConnected();
    }
}
