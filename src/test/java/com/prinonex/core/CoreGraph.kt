package com.prinonex.core

import android.content.Context
import android.os.Looper
import java.time.Duration
import org.robolectric.Shadows.shadowOf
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
import com.prinonex.core.data.Resource
import com.prinonex.core.data.Result
import com.prinonex.core.data.repository.OptionsRepositoryImpl
import com.prinonex.core.domain.entity.Key
import com.prinonex.core.domain.entity.Option
import com.prinonex.core.domain.entity.Phone
import com.prinonex.core.domain.usecase.key.GetKeysUseCase
import com.prinonex.core.domain.usecase.login.GetServersUseCase
import com.prinonex.core.domain.usecase.login.RegisterPhoneUseCase
import com.prinonex.core.domain.usecase.login.VerifyPasswordUseCase
import com.prinonex.core.util.InternetExceptionRepositoryImpl
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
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

/**
 * A user the stand-in knows, signed in through the app's own login calls before the app starts (the
 * token and phone land in the app's preferences), with the keys, options and cameras synced into the
 * app's database when [sync] is set. Use it as the first rule, before the rule that starts an activity.
 */
class SignedInUser(private val number: String, private val sync: Boolean = true) : ExternalResource() {
    lateinit var graph: CoreGraph
    val phone get() = graph.userManager.phone

    override fun before() = runBlocking {
        graph = CoreGraph(RuntimeEnvironment.getApplication())
        val phone = Phone(number, graph.countriesHolder.countries[0])
        RegisterPhoneUseCase(graph.loginRepository)(phone.normalized)
        val token = (VerifyPasswordUseCase(graph.loginRepository)(phone.normalized, StubServer.codes.getValue(phone.normalized))
            as Result.Success).data.sendPinDto!!.token
        graph.userManager.login(phone, token)
        graph.userManager.userAuth = true
        if (sync) {
            GetServersUseCase(graph.loginRepository)()
            withTimeout(20_000) {
                GetKeysUseCase(graph.keyRepository)(shouldFetch = true).filterIsInstance<Resource.Success<List<Key>>>().first { it.data.isNotEmpty() }
                OptionsRepositoryImpl(graph.localDataSource, graph.remoteDataSourceMDE).getAllOptions(true)
                    .filterIsInstance<Resource.Success<List<Option>>>().first { it.data.isNotEmpty() }
            }
        }
    }

    /**
     * Lets what the test's screens left on the main thread run before Robolectric clears its queue: Compose's UI
     * dispatcher, kept for the whole run, posts its work once and waits, and would wait for good after a cleared post.
     */
    override fun after() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
}
