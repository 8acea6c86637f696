/*
 * Checks whether the device's active network uses Wi-Fi and whether its SSID matches a given name,
 * ignoring case.
 */
package com.prinonex.key.util.extensions

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager

object WifiAdapter {

    fun isConnectedToWifi(context: Context, targetSsid: String): Boolean {
        val connManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        // No active network, or no capabilities for it, counts as not connected.
        val network = connManager.activeNetwork ?: return false
        val networkCapabilities = connManager.getNetworkCapabilities(network) ?: return false
        if (!networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) return false
        val wifiInfo = wifiManager.connectionInfo
        // The SSID can come back wrapped in double quotes, e.g. "Home" with quotes becomes Home,
        // which then matches home because case is ignored.
        val ssid = wifiInfo.ssid.removeSurrounding("\"")
        return ssid.equals(targetSsid, ignoreCase = true)
    }
}
