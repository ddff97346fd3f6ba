/*
 * Listens for system callbacks about networks that have a cellular or Wi-Fi transport, and keeps
 * two flags recording which transport the latest capability change reported. The constructor
 * builds the request and fetches the connectivity service. register must be called before any
 * callbacks arrive, and unregister stops them. getConnectStatus logs both flags and returns
 * connectStatus, which is assigned only in the constructor.
 */
package com.ralterix.dtg.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;

import com.ralterix.dtg.common.DSLog;

import java.util.Locale;

public class NetworkConnectionCheck extends ConnectivityManager.NetworkCallback {
    private Context context;
    private ConnectivityManager connectivityManager;
    private NetworkRequest networkRequest;

    private boolean mobileConnected;
    private boolean wifiConnected;

    private int connectStatus;

    public NetworkConnectionCheck(Context context) {
        this.context = context;
        // Transport types added to one request are alternatives, so a network matches if it has
        // either cellular or Wi-Fi.
        networkRequest = new NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI).build();
        connectivityManager = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        mobileConnected = false;
        wifiConnected = false;
        connectStatus = 0x3;
    }

    public void register() {
        // This object itself is the callback, so the same instance must be passed to unregister.
        connectivityManager.registerNetworkCallback(networkRequest, this);
    }

    public void unregister() {
        connectivityManager.unregisterNetworkCallback(this);
    }

    @Override
    public void onAvailable(Network network) {
        super.onAvailable(network);
        DSLog.d("분석: network=" + network.toString());
    }

    @Override
    public void onLost(Network network) {
        super.onLost(network);
        DSLog.d("분석: network=" + network.toString());
    }

    @Override
    public void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
        super.onLinkPropertiesChanged(network, linkProperties);
    }

    @Override
    public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        super.onCapabilitiesChanged(network, networkCapabilities);

        // When a network reports both transports or neither, no assignment runs and both flags
        // keep their previous values.
        boolean isMobile = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
        boolean isWIFI = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);

        if(isMobile && !isWIFI) {
            mobileConnected = true;
            wifiConnected = false;
        }
        if(!isMobile && isWIFI) {
            mobileConnected = false;
            wifiConnected = true;
        }

        DSLog.d(String.format(Locale.KOREA, "분석: network=%s, mobile=%b, wifi=%b", network.toString(), mobileConnected, wifiConnected));
    }

    /**
     * The lock is held only for this method. The callbacks write the flags without taking it.
     */
    public synchronized int getConnectStatus() {
        DSLog.d(String.format(Locale.KOREA, "분석: mobile=%b, wifi=%b", mobileConnected, wifiConnected));
        return connectStatus;
    }
}
