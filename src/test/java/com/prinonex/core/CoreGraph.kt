package com.prinonex.core

import android.content.Context
import com.prinonex.core.data.local.SharedPreferencesStorage
import com.prinonex.core.data.local.source.LocalDataSource
import com.prinonex.core.data.remote.Utils
import com.prinonex.core.data.remote.source.RemoteDataSourceLServers
import com.prinonex.core.data.remote.source.RemoteDataSourceMDE
import com.prinonex.core.data.repository.KeyRepositoryImpl
import com.prinonex.core.data.repository.LoginRepositoryImpl
import com.prinonex.core.device.holder.CountriesHolder
import com.prinonex.core.device.manager.UserManager
import com.prinonex.core.di.DatabaseModule
import com.prinonex.core.di.NetworkModule
import com.prinonex.core.util.CriticalityHandling
import com.prinonex.core.util.InternetExceptionRepositoryImpl
import stubs.server.StubServer

/** The stand-in server, started once per test JVM, with the app's settings pointed at it. */
object Backend {
    val url: String by lazy {
        StubServer.start().also { url ->
            System.setProperty("dkeys.baseUrl", url)
            System.setProperty("dkeys.l2BaseUrl", url)
            System.setProperty("dkeys.panelUrl", url.removeSuffix("/"))
            System.setProperty("dkeys.pingUrl", url)
            System.setProperty("dkeys.probeHost", "127.0.0.1")
            System.setProperty("dkeys.probePort", url.substringAfterLast(":").removeSuffix("/"))
        }
    }
}

/** Core's singletons joined as the checked-in Dagger component joins them. */
class CoreGraph(val context: Context) {
    init { Backend.url }
    val db = DatabaseModule.provideAppDatabase(context)
    val localDataSource = LocalDataSource(
        db.keyDao(), db.logDao(), db.partnerDao(), db.bluetoothDao(), db.accessDao(),
        db.broadcastDao(), db.notificationDao(), db.parentKeyDao(), db.optionsDao()
    )
    val countriesHolder = CountriesHolder(context)
    val userManager = UserManager(SharedPreferencesStorage(context), countriesHolder, context)
    val timeoutInterceptor = InternetExceptionRepositoryImpl()
    val criticalityHandling = CriticalityHandling()
    val utils = Utils(userManager, context, timeoutInterceptor)
    val remoteDataSourceMDE = RemoteDataSourceMDE(
        utils, NetworkModule.provideWebservice(NetworkModule.provideOkHttpClient(localDataSource, context)),
        userManager, criticalityHandling
    )
    val remoteDataSourceLServers = RemoteDataSourceLServers(
        utils, NetworkModule.provideL2Api(NetworkModule.provideOkHttpClientFromL2(localDataSource, context)), userManager,
        NetworkModule.provideLServers(NetworkModule.provideOkHttpClientFromLServers(localDataSource, context)),
        localDataSource, context
    )
    val loginRepository = LoginRepositoryImpl(remoteDataSourceMDE)
    val keyRepository = KeyRepositoryImpl(
        localDataSource, remoteDataSourceMDE, remoteDataSourceLServers, userManager, context, timeoutInterceptor
    )
}
