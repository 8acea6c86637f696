/*
 * Stops requests from going out when the device reports no connection. Each call first invokes
 * isInternetAvailableToFlow on NetworkManager, then checks isInternetConnected with the
 * application context. Only on true does the request continue down the chain.
 */
package com.prinonex.core.data.remote.network

import android.content.Context
import com.prinonex.core.R
import com.prinonex.core.device.manager.NetworkManager
import com.prinonex.core.domain.exception.NoInternetConnectionException
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response

class NetworkConnectionInterceptor @Inject constructor(
    @ApplicationContext private val context: Context,
    private val networkManager: NetworkManager
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        networkManager.isInternetAvailableToFlow()
        val request = chain.request().newBuilder().build()
        if (networkManager.isInternetConnected(context)) {
            return chain.proceed(request)
        }
        else {
            val errorMessage = context.getString(R.string.no_internet_connection)
            // Throwing here ends the call before any network I/O, and callers receive the
            // localized no-connection message inside the exception.
            throw NoInternetConnectionException(errorMessage)
        }

    }
}
