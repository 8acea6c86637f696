/*
 * Builds three OkHttpClient singletons, one unqualified, one tagged L2 and one tagged LServers,
 * and wraps each in a Retrofit API that converts JSON with Gson. Every client runs the HTTP body
 * logger first, then a connectivity interceptor, then a logging interceptor backed by
 * LocalDataSource, and lets only one asynchronous request run at a time. The L2 API has its own
 * base URL and serializes nulls. WebserviceMDE and WebserviceLServers share the main base URL but
 * use separate clients.
 */
package com.prinonex.core.di

import android.content.Context
import android.content.pm.ApplicationInfo
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.prinonex.core.data.local.source.LocalDataSource
import com.prinonex.core.data.remote.api.L2Service
import com.prinonex.core.data.remote.api.WebserviceLServers
import com.prinonex.core.data.remote.api.WebserviceMDE
import com.prinonex.core.data.remote.network.L2ConnectionInterceptor
import com.prinonex.core.data.remote.network.L2LoggingInterceptor
import com.prinonex.core.data.remote.network.LoggingInterceptor
import com.prinonex.core.data.remote.network.NetworkConnectionInterceptor
import com.prinonex.core.device.manager.NetworkManager
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import java.security.cert.X509Certificate
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import okhttp3.ConnectionSpec
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
object NetworkModule {
    // Trust manager that accepts every certificate without checking it.
    val trustAllCerts: Array<TrustManager> =
        arrayOf(
            object : X509TrustManager {
                override fun checkClientTrusted(
                    chain:
                        Array<X509Certificate>,
                    authType: String,
                ) {
                }

                override fun checkServerTrusted(
                    chain:
                        Array<X509Certificate>,
                    authType: String,
                ) {
                }

                override fun getAcceptedIssuers(): Array<X509Certificate> {
                    return arrayOf()
                }
            },
        )

    /**
     * Each base URL can be overridden by a JVM system property and otherwise falls back to the
     * built-in default; Retrofit rejects a base URL that does not end in a slash.
     */
    private val BASE_URL = System.getProperty("dkeys.baseUrl", "https://api.service.example:38257/DKeys_app_3/MAIN.php/")
    private val L2_BASE_URL = System.getProperty("dkeys.l2BaseUrl", "https://l2.service.example:8626/")

    /**
     * Request and response bodies are logged only when the FLAG_DEBUGGABLE bit is set in
     * applicationInfo; otherwise this interceptor logs nothing.
     */
    private fun bodyLogLevel(context: Context) =
        if ((context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) HttpLoggingInterceptor.Level.BODY
        else HttpLoggingInterceptor.Level.NONE

    @Provides
    @Singleton
    fun provideOkHttpClient(
        localDataSource: LocalDataSource,
        @ApplicationContext context: Context,
    ): OkHttpClient {
        val networkConnectionInterceptor = NetworkConnectionInterceptor(context, NetworkManager())
        // Each interceptor gets its own CoroutineScope with a SupervisorJob, so one failed child
        // job in that scope does not cancel its siblings.
        val loggingInterceptor = LoggingInterceptor(localDataSource, context, CoroutineScope(SupervisorJob()))
        // Each client gets its own Dispatcher, so the limit of one request applies per client, not
        // across all three; further enqueued calls wait in that client's queue.
        val dispatcher = Dispatcher()
        dispatcher.maxRequests = 1
        dispatcher.maxRequestsPerHost = 1
        // The first interceptor added is outermost, so the body logger sees each request before
        // the connection check and sees whatever the inner interceptors return or throw.
        return OkHttpClient.Builder()
            .addInterceptor(HttpLoggingInterceptor().apply { level = bodyLogLevel(context) })
            .addInterceptor(networkConnectionInterceptor)
            .addInterceptor(loggingInterceptor)
            .connectionSpecs(arrayListOf(ConnectionSpec.COMPATIBLE_TLS, ConnectionSpec.CLEARTEXT))
            .readTimeout(15_000, TimeUnit.MILLISECONDS)
            .dispatcher(dispatcher)
            .build()
    }

    @Provides
    @Singleton
    @L2
    fun provideOkHttpClientFromL2(
        localDataSource: LocalDataSource,
        @ApplicationContext context: Context,
    ): OkHttpClient {
        // The L2 client swaps in L2ConnectionInterceptor and L2LoggingInterceptor; otherwise the
        // interceptor order, dispatcher limits, connection specs and timeout match the unqualified
        // client.
        val l2NetworkConnectionInterceptor = L2ConnectionInterceptor(CoroutineScope(SupervisorJob()), NetworkManager())
        val l2LoggingInterceptor = L2LoggingInterceptor(localDataSource, context, CoroutineScope(SupervisorJob()))
        val dispatcher = Dispatcher()
        dispatcher.maxRequests = 1
        dispatcher.maxRequestsPerHost = 1
        return OkHttpClient.Builder()
            .addInterceptor(HttpLoggingInterceptor().apply { level = bodyLogLevel(context) })
            .addInterceptor(l2NetworkConnectionInterceptor)
            .addInterceptor(l2LoggingInterceptor)
            .connectionSpecs(arrayListOf(ConnectionSpec.COMPATIBLE_TLS, ConnectionSpec.CLEARTEXT))
            .readTimeout(15_000, TimeUnit.MILLISECONDS)
            .dispatcher(dispatcher)
            .build()
    }

    @Provides
    @Singleton
    @LServers
    fun provideOkHttpClientFromLServers(
        localDataSource: LocalDataSource,
        @ApplicationContext context: Context,
    ): OkHttpClient {
        // Built the same way as the unqualified client but as a separate singleton, so LServers
        // traffic has its own dispatcher queue and connection pool.
        val networkConnectionInterceptor = NetworkConnectionInterceptor(context, NetworkManager())
        val loggingInterceptor = LoggingInterceptor(localDataSource, context, CoroutineScope(SupervisorJob()))
        val dispatcher = Dispatcher()
        dispatcher.maxRequests = 1
        dispatcher.maxRequestsPerHost = 1
        return OkHttpClient.Builder()
            .addInterceptor(HttpLoggingInterceptor().apply { level = bodyLogLevel(context) })
            .addInterceptor(networkConnectionInterceptor)
            .addInterceptor(loggingInterceptor)
            .connectionSpecs(arrayListOf(ConnectionSpec.COMPATIBLE_TLS, ConnectionSpec.CLEARTEXT))
            .readTimeout(15_000, TimeUnit.MILLISECONDS)
            .dispatcher(dispatcher)
            .build()
    }

    @Provides
    @Singleton
    fun provideL2Api(
        @L2
        client: OkHttpClient
    ): L2Service {

        // setLenient lets Gson parse loosely formed JSON such as unquoted names, and
        // serializeNulls writes null fields into request bodies instead of dropping them; only the
        // L2 API serializes nulls.
        val gson: Gson =
            GsonBuilder()
                .setLenient()
                .serializeNulls()
                .create()
        val converterFactory = GsonConverterFactory.create(gson)
        return Retrofit.Builder()
            .client(client)
            .addConverterFactory(converterFactory)
            .baseUrl(L2_BASE_URL)
            .build()
            .create(L2Service::class.java)
    }

    /**
     * Takes the unqualified client, because Dagger resolves a parameter without a qualifier to the
     * unqualified binding.
     */
    @Provides
    @Singleton
    fun provideWebservice(
        client: OkHttpClient,
    ): WebserviceMDE {
        val gson: Gson =
            GsonBuilder()
                .setLenient()
                .create()
        val converterFactory = GsonConverterFactory.create(gson)
        return Retrofit.Builder()
            .baseUrl(BASE_URL)
            .client(client)
            .addConverterFactory(converterFactory)
            .build()
            .create(WebserviceMDE::class.java)
    }

    /**
     * Same base URL and Gson setup as WebserviceMDE, but bound to the LServers client, so its
     * requests queue separately.
     */
    @Provides
    @Singleton
    fun provideLServers(
        @LServers client: OkHttpClient,
    ): WebserviceLServers {
        val gson: Gson =
            GsonBuilder()
                .setLenient()
                .create()

        val converterFactory = GsonConverterFactory.create(gson)
        return Retrofit.Builder()
            .baseUrl(BASE_URL)
            .client(client)
            .addConverterFactory(converterFactory)
            .build()
            .create(WebserviceLServers::class.java)
    }
}
