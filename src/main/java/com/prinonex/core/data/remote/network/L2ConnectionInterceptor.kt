/*
 * Measures how long each HTTP exchange took and reports it to NetworkManager, returning the
 * response unchanged. After the chain returns, a coroutine on the application scope stores the
 * timing in the shared NetworkManager.time and then calls getTimeResponse, so that work runs off
 * the calling thread.
 */
package com.prinonex.core.data.remote.network

import com.prinonex.core.device.manager.NetworkManager
import com.prinonex.core.di.ApplicationScope
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import okhttp3.Interceptor
import okhttp3.Response

class L2ConnectionInterceptor @Inject constructor(
    @ApplicationScope private val applicationScope: CoroutineScope,
    private val networkManager: NetworkManager
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // задержка устройства на запрос
        val request = chain.request().newBuilder().build()
        val response = chain.proceed(request)
        applicationScope.launch {
            // Both timestamps are set by OkHttp in milliseconds, so a request sent at 1000 and
            // answered at 1180 stores 180; the field is reached through the class name, so every
            // reader shares it.
            NetworkManager.time = response.receivedResponseAtMillis - response.sentRequestAtMillis
            networkManager.getTimeResponse()
        }

        return response
    }
}
