/*
 * Hosts the app's Compose UI. On creation it records the visit count, installed version and
 * install date in the view model, then builds a NavHost that starts at login or at the key list
 * depending on authUser. When the activity is freshly created, the intent extras codeKey or codeMp
 * route straight to the key list screen with the backstack cleared. Login success and the key
 * list's exit callback switch between the two graphs, each removing the other from the backstack.
 */
package com.prinonex.ip_smd.activity

import android.content.pm.PackageInfo
import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.prinonex.core.navigation.ModuleGraphNavigations
import com.prinonex.ip_smd.utils.HandlingCriticality
import com.prinonex.ip_smd.viewModel.MainActivityViewModel
import com.prinonex.key.nav.navKeyListGraph
import com.prinonex.key.nav.elementsNavigations.KeyListNav
import com.prinonex.login.nav.navLoginGraph
import dagger.hilt.android.AndroidEntryPoint
import java.time.LocalDate
import timber.log.Timber

@AndroidEntryPoint(ComponentActivity::class)
class MainActivity : Hilt_MainActivity() {

    lateinit var navController: NavHostController

    override fun onCreate(savedInstanceState: Bundle?) {
        Timber.d("onCreate()")
        super.onCreate(savedInstanceState)

        setContent {
            navController = rememberNavController()
            val mainActivityViewModel : MainActivityViewModel = hiltViewModel()
            val unreadNotifications = mainActivityViewModel.getUnreadNotifications()
            // numberVisitApp rises each time this content block runs, until it reaches 5, and then
            // stays capped.
            if (mainActivityViewModel.numberVisitApp<5)  mainActivityViewModel.numberVisitApp = mainActivityViewModel.numberVisitApp+1
            // Version and date are filled only while still empty, so they keep the first values
            // written.
            if (mainActivityViewModel.currentVersionApp == "") mainActivityViewModel.currentVersionApp = getActualVersion()
            if (mainActivityViewModel.dateInstallOrUpdateApp == "") mainActivityViewModel.dateInstallOrUpdateApp = LocalDate.now().toString()
            if(this::navController.isInitialized) AppNavigationHost(navController,mainActivityViewModel)

            // Runs only on a fresh start, not after recreation, so the deep-link navigation
            // happens once per launch.
            if (savedInstanceState == null) LaunchedEffect(Unit) {
            intent.extras?.let {
                it.getString("codeKey", "").let {codeKey->
                    if (codeKey != "" && this@MainActivity::navController.isInitialized) navController.navigate(
                        KeyListNav(
                            codeKeyForOpenDoor = codeKey,
                            statusNotify = true
                        )
                    ) {
                        // popUpTo(0) clears the whole backstack before opening the key list.
                        popUpTo(0)
                    }
                }
                // A missing codeMp extra becomes an empty string, which skips navigation.
                val codeMp = intent.getStringExtra("codeMp") ?: ""
                // Codes shorter than 24 characters mark a pending card
                if(codeMp!="" && this@MainActivity::navController.isInitialized) navController.navigate(KeyListNav(codeMpForOpenDoor = codeMp, cardPendingTime = codeMp.length < 24)){
                    popUpTo(0)
                }
            }
            }
        }


    }

    @Composable
    fun AppNavigationHost(
        navController: NavHostController,
        viewModel: MainActivityViewModel
    ) {
        val context = LocalContext.current
        viewModel.setLocale(context)
        viewModel.counter(true)
        // Unauthenticated users start at Login, and authUser switches the start to KeyList.
        var startDestination: ModuleGraphNavigations = ModuleGraphNavigations.Login
        if (viewModel.authUser) startDestination = ModuleGraphNavigations.KeyList
        HandlingCriticality(navController, viewModel, context)
        NavHost(navController = navController, startDestination = startDestination) {
            /** ---------------------- nav login ----------------------  **/
            navLoginGraph(navController,
                checkRustoreAvailability = { viewModel.checkRustoreAvailability() },
                onLoginSuccess = {
                    navController.navigate(ModuleGraphNavigations.KeyList){
                        // Removing Login inclusively means going back from the key list does not
                        // return to the login screen.
                        popUpTo<ModuleGraphNavigations.Login> {
                            inclusive = true
                        }
                        // launchSingleTop avoids stacking a second copy if KeyList is already on
                        // top.
                        launchSingleTop = true
                    }
            })
            // The trailing lambda is the key list graph's route back to login, mirroring the
            // login-success navigation.
            navKeyListGraph(navController){
                navController.navigate(ModuleGraphNavigations.Login){
                    popUpTo<ModuleGraphNavigations.KeyList> {
                        inclusive = true
                    }
                    launchSingleTop = true
                }
            }

        }
    }

    private fun getActualVersion(): String {
        val pInfo: PackageInfo = packageManager.getPackageInfo(packageName, 0)
        // API 28 and up read longVersionCode, while older devices fall back to the deprecated int
        // versionCode.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            pInfo.longVersionCode.toString()
        } else {
            @Suppress("DEPRECATION")
            pInfo.versionCode.toString()
        }
    }
}
