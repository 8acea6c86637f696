package com.prinonex.key.ui.logout.addresses

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController

import com.prinonex.key.R
import com.prinonex.key.nav.bottomBarNavigations.bottomBar.BottomBar
import com.prinonex.key.nav.elementsNavigations.topBars.UniversalTopBar
import com.prinonex.key.ui.logout.addresses.viewModel.AddressesViewModel
import com.prinonex.key.ui.theme.background

@Composable
fun MyAddressesScreen(navController:NavController, viewModel: AddressesViewModel){
    // Initial values cover the time before each LiveData emits: an empty list, not refreshing, and
    // no warning text.
    val addressesList by viewModel.addressesList.observeAsState(listOf())
    val isRefreshing by viewModel.isRefreshing.observeAsState(false)
    val warningMessage  by viewModel.isWarningMessage.observeAsState("")
    // Kept at screen level so the scroll position survives recomposition of the content.
    val lazyListState = rememberLazyListState()
    val view = LocalView.current
    val context = LocalContext.current
    // App version formatted as "versionName(versionCode)"
    val versionApp = remember {
        // remember has no keys, so the package lookup runs once while the screen stays composed,
        // not on every recomposition.
        context.packageManager.getPackageInfo(context.packageName, 0).let {
            "${it.versionName}(${it.versionCode})"
        }
    }
    // The Unit key runs this once each time the screen enters composition. checkCritical is always
    // called before getAddresses.
    LaunchedEffect(Unit) {
        viewModel.checkCritical()
        viewModel.getAddresses()
    }
    Surface(modifier = Modifier.fillMaxSize(), color = background) {
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                UniversalTopBar(navController, stringResource(R.string.my_adresses))
            },
            bottomBar = {
                BottomBar(navController)
            },
            containerColor = background
        ) { innerPadding ->
            MyAddressesContent(
                innerPadding = innerPadding,
                navController = navController,
                versionApp =  versionApp,
                view = view,
                lazyListState = lazyListState,
                isRefreshing = isRefreshing,
                warningMessage = warningMessage,
                addressesList = addressesList,
                viewModel = viewModel

            )
        }
    }
}
