/*
 * Reports whether the system's currently active network is Wi-Fi or cellular. Each static method
 * asks the connectivity service from the given Context. On Android M (API 23) and newer it checks
 * the active network's transport capabilities, and on older releases it compares the legacy
 * NetworkInfo type. Both methods return false when the service, the capabilities or the network
 * info is null.
 */
package com.ralterix.dtg.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

public class NetworkCheck {

    /**
     * Returns true when the active network reports a Wi-Fi transport, and false in every other
     * case, including when there is no network data at all.
     */
    public static boolean isWIFIConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (connectivityManager != null) {
                NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
                if(networkCapabilities != null) {
                    // Wi-Fi is tested before cellular, so a network that reports both transports
                    // counts as Wi-Fi.
                    if(networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                        return true;
                    }
                    else if(networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    }
                }
            }
        } else {
            // Before API 23 only the single active NetworkInfo type is compared, so a network is
            // either TYPE_WIFI or TYPE_MOBILE and never both.
            if (connectivityManager != null) {
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                if(networkInfo != null) {
                    if(networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                        return true;
                    }
                    else if(networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    }
                }
            }
        }
        return false;
    }

    /**
     * Returns true only when the active network is cellular and not Wi-Fi.
     */
    public static boolean isMOBILEConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (connectivityManager != null) {
                NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
                if(networkCapabilities != null) {
                    // Wi-Fi is tested first and its branch is empty, so a network with both
                    // transports never reaches the cellular check and yields false.
                    if(networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    }
                    else if(networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                        return true;
                    }
                }
            }
        } else {
            if (connectivityManager != null) {
                final NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                if(networkInfo != null) {
                    if(networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    }
                    else if(networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

}
