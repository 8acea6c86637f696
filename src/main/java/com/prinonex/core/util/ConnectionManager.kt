/*
 * Answers one yes/no question about the device's current default network each time isVpnEnabled is
 * called, and keeps no state between calls.
 */
package com.prinonex.core.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * Tells whether the active network runs through a VPN.
 */
class ConnectionManager @Inject constructor(
    @ApplicationContext private val context: Context
) {
    fun isVpnEnabled(): Boolean {
        // Without a ConnectivityManager service the method reports no VPN.
        val connectivityManager = context.getSystemService(ConnectivityManager::class.java) ?: return false
        // A null active network or null capabilities makes the comparison false, so both count as
        // no VPN.
        return connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            ?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true
    }
}
