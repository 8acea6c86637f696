/*
 * Offers two ways to judge connectivity: an active probe that opens a socket to a configurable
 * host and port, and a passive check of the active network's transports. It also exposes a shared
 * time value from the companion object as a flow.
 */
package com.prinonex.core.device.manager

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.prinonex.core.data.TimeResponseServer
import com.prinonex.core.util.InternetStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import java.io.IOException
import java.net.InetSocketAddress
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory

/**
 * The host and port can be overridden with JVM system properties. The port is parsed with toInt,
 * which throws if the property is not a number.
 */
private val GOOGLE_DNS_IP_ADDRESS = System.getProperty("dkeys.probeHost", "8.8.8.8")

private val DOMAIN_PORT = System.getProperty("dkeys.probePort", "53").toInt()

private const val TIMEOUT = 1500

/**
 * класс для проверки стабильности интернета
 *
 * @constructor Create empty Network manager
 */
class NetworkManager {

    /**
     * Cold flow: each collection opens a new socket on the IO dispatcher, emits one status and
     * closes the socket. Only an IOException, including a timeout after 1500 ms, maps to
     * Disconnected.
     */
    fun isInternetAvailableToFlow(): Flow<InternetStatus> = flow {
        val socket = SSLSocketFactory.getDefault().createSocket() as SSLSocket

        try {
            try {
                socket.connect(
                    InetSocketAddress(GOOGLE_DNS_IP_ADDRESS, DOMAIN_PORT),
                    TIMEOUT
                )
                emit(InternetStatus.Connected)
            } catch (e: IOException) {
                emit(InternetStatus.Disconnected)
            }
        } finally {
            socket.close()
        }
    }.flowOn(Dispatchers.IO)

    fun isInternetConnected(context: Context): Boolean {
        var result = false
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        connectivityManager?.let {
            it.getNetworkCapabilities(connectivityManager.activeNetwork)?.apply {
                // The result is true only when the active network reports Wi-Fi, cellular or
                // Ethernet transport. It stays false when the service or the active network is
                // missing.
                result = when {
                    hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
                    hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
                    hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
                    else -> false
                }
            }
        }
        return result
    }

    /**
     * The companion time is read at collection, so the flow may emit null.
     */
    fun getTimeResponse(): Flow<TimeResponseServer> = flow {
        emit(TimeResponseServer.TimeResponse(time))
    }


    companion object {
        var time: Long? = null
    }
}
