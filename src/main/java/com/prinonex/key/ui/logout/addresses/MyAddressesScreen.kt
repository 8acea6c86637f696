/*
 * Builds the screen that lists the addresses. MyAddressesScreen turns the view model's LiveData
 * into Compose state, starts the first load once, and frames the content between a top bar and a
 * bottom bar. MyAddressesContent lays out an optional warning item, one card per address and a
 * version label. A pull on the list asks the view model to load the addresses again.
 */
package com.prinonex.key.ui.logout.addresses

import android.view.HapticFeedbackConstants
import android.view.View
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import com.prinonex.core.data.remote.entity.mdeDto.DataAddressDto
import com.prinonex.key.R
import com.prinonex.key.nav.bottomBarNavigations.bottomBar.BottomBar
import com.prinonex.login.ui.utils.UniversalTopBar
import com.prinonex.key.ui.logout.addresses.elements.AddressCard
import com.prinonex.key.ui.logout.addresses.viewModel.AddressesViewModel
import com.prinonex.key.ui.theme.background
import com.prinonex.key.ui.theme.white

@Composable
fun MyAddressesScreen(navController:NavController, viewModel: AddressesViewModel){
    // Each LiveData is observed as state with a starting value. The first frame therefore shows an
    // empty list, no refresh indicator and no warning until the view model posts values.
    val addressesList by viewModel.addressesList.observeAsState(listOf())
    val isRefreshing by viewModel.isRefreshing.observeAsState(false)
    val warningMessage  by viewModel.isWarningMessage.observeAsState("")
    // Created here and passed down, so the scroll position is kept across recompositions of the
    // content.
    val lazyListState = rememberLazyListState()
    val view = LocalView.current
    val context = LocalContext.current
    // App version formatted as "versionName(versionCode)"
    val versionApp = remember {
        // Without keys, remember runs this package lookup once when the screen enters composition,
        // not on each recomposition. For example, versionName 1.2 and versionCode 7 give "1.2(7)".
        context.packageManager.getPackageInfo(context.packageName, 0).let {
            "${it.versionName}(${it.versionCode})"
        }
    }
    // Keyed on Unit, so this runs once when the screen enters composition and is not repeated on
    // recomposition. The critical check is called first and the addresses load second.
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

/**
 * The addresses under a pull-to-refresh: pulling reloads them from the server (with a tap of haptic
 * feedback), a server warning shows its dialog above the list, the app's version closes the list.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MyAddressesContent(
    innerPadding: PaddingValues,
    navController: NavController,
    versionApp: String,
    view: View,
    lazyListState: LazyListState,
    isRefreshing: Boolean,
    warningMessage: String,
    addressesList: List<DataAddressDto>,
    viewModel: AddressesViewModel
) {
    // The indicator follows the view model's isRefreshing flag, not the gesture itself. A pull
    // only plays a haptic tap and calls getAddresses, so the spinner shows and hides as the view
    // model changes that flag.
    PullToRefreshBox(
        isRefreshing = isRefreshing,
        onRefresh = {
            view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
            viewModel.getAddresses()
        },
        modifier = Modifier
            .fillMaxSize()
            .padding(innerPadding)
    ) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = lazyListState,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The warning item is added only when the message is non-empty, and it is added first,
            // so it sits above the cards.
            if (warningMessage != "") {
                item { MyAddressesItem(warningMessage, viewModel, navController) }
            }
            // Adds one card per address, in list order.
            items(addressesList) { address ->
                AddressCard(
                    viewModel = viewModel,
                    address = address,
                    navController = navController
                )
                // Adds 10 dp below every card, including the last one before the version label.
                Spacer(modifier = Modifier.padding(top = 10.dp))
            }
            // The version label is always the last item, so it still shows when the address list
            // is empty.
            item {
                Text(
                    text = versionApp,
                    modifier = Modifier.padding(vertical = 10.dp),
                    color = white
                )
            }
        }
    }
}
