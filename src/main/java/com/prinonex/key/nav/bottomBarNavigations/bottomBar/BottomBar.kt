/*
 * Draws the app's bottom navigation bar and defines its five tabs: keys, QR scanner, preferences,
 * video and my addresses. BottomBar asks createBottomItem for the tab list and renders each tab,
 * using the navigation back stack to mark the current tab and disable it. Each tab's onClick
 * navigates with the start destination kept as the only entry below it. The QR tab first checks
 * camera permission, using remembered state either to launch the system request or to show a
 * dialog that opens the app's settings. A view-model query, run once, decides whether the video
 * tab is shown.
 */
package com.prinonex.key.nav.bottomBarNavigations.bottomBar

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.BottomNavigation
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.compose.currentBackStackEntryAsState
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.google.accompanist.permissions.shouldShowRationale
import com.prinonex.key.R
import com.prinonex.key.nav.bottomBarNavigations.bottomBarViewModel.BottomBarViewModel
import com.prinonex.key.nav.elementsNavigations.BroadcastListNav
import com.prinonex.key.nav.elementsNavigations.KeyAndBroadcastListNav
import com.prinonex.key.nav.elementsNavigations.KeyListNav
import com.prinonex.key.nav.elementsNavigations.MyAddressesNav
import com.prinonex.key.nav.elementsNavigations.QrScannerScreenNav
import com.prinonex.key.nav.elementsNavigations.toScreen
import com.prinonex.key.ui.UniversalDialog
import com.prinonex.key.ui.theme.background
import com.prinonex.key.ui.theme.pink
import com.prinonex.key.ui.theme.white

/**
 * Renders the tabs from createBottomItem inside a BottomNavigation padded for the system
 * navigation bar; when criticalOldVersion is true, every tab still draws but its click does
 * nothing.
 */
@Composable
fun BottomBar(navController: NavController, criticalOldVersion: Boolean = false) {

    val viewModel: BottomBarViewModel = hiltViewModel()
    // Starts as false, so the video tab is shown until the LaunchedEffect below stores the view
    // model's result.
    val emptyBroadcastList = remember { mutableStateOf(false) }
    val screens = createBottomItem(navController)
    // Screen width in dp; the label width cap below divides it, e.g. a 360dp screen gives (360 -
    // 40) / 4 = 80dp per label.
    val width = LocalConfiguration.current.screenWidthDp.dp

    // Read as state so that each navigation recomposes the bar and moves the selection highlight.
    val navStackBackEntry = navController.currentBackStackEntryAsState().value

    // Keyed on Unit, so the query runs once each time the bar enters composition, not on every
    // recomposition or navigation.
    LaunchedEffect(Unit) {
        emptyBroadcastList.value = viewModel.getSizeBroadcastList()
    }

    BottomNavigation(
        modifier = Modifier.navigationBarsPadding(),
        backgroundColor = background
    ) {

        // A tab is matched to the current destination by comparing its screen string with
        // toScreen() of the top back stack entry; a null entry matches no tab.
        screens.forEach { item ->
            val selected = item.screen == navStackBackEntry?.toScreen()
            // The video tab is hidden while the broadcast list flag is set
            if (item.label != R.string.video || !emptyBroadcastList.value) {
                // The current tab is also disabled, so tapping it again does not push a second
                // copy of its screen, since launchSingleTop is false.
                BottomNavigationItem(
                    selected = selected,
                    onClick = {
                        if (!criticalOldVersion) {
                            item.onClick()
                        }
                    },
                    icon = {
                        Icon(
                            painter = item.icon,
                            contentDescription = "icon",
                            tint = if (selected) pink else white,
                        )
                    },
                    enabled = item.screen != navStackBackEntry?.toScreen(),
                    label = {
                        Text(
                            text = stringResource(item.label),
                            modifier = Modifier
                                .wrapContentWidth(unbounded = true)
                                .widthIn(max = (width - 40.dp) / 4)
                                .padding(end = 10.dp),
                            color = if (selected) pink else white,
                            fontSize = 12.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                    },
                    selectedContentColor = pink,
                    unselectedContentColor = white
                )
            }
        }
    }
}

/**
 * Builds the tab list on every recomposition; it is composable because it reads resources, the
 * context and permission state, and it may also show the camera settings dialog.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
private fun createBottomItem(navController: NavController): List<BottomNavigationItem> {
    val context = LocalContext.current

    // The permission status is read inside each onClick, so a tap always sees the status as it
    // stands at that moment.
    val cameraPermissionState = rememberPermissionState(Manifest.permission.CAMERA)

    val showDialog = remember { mutableStateOf(false) }

    // shouldShowRationale is false both before the first request and after the user has refused
    // for good, so this flag tells the two cases apart. It is remembered only for this
    // composition, so it resets when the bar leaves the screen.
    val permissionRequested = remember { mutableStateOf(false) }

    // The positive button builds an application-details settings intent from a "package" URI with
    // this app's package name, closes the dialog and then starts that settings screen.
    if (showDialog.value) {
        UniversalDialog(
            message = stringResource(R.string.access_to_camera),
            namePositiveButton = stringResource(R.string.preferences),
            quantityButton = 2,
            nameNegativeButton = stringResource(R.string.to_close),
            onNegativeClick = {
                showDialog.value = false
            },
            onPositiveClick = {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                val uri = Uri.fromParts("package", context.packageName, null)
                intent.data = uri
                showDialog.value = false
                context.startActivity(intent)
            }
        )
    }

    // The order of this list sets the order of the tabs from left to right.
    return listOf(
        BottomNavigationItem(
            label = R.string.keys,
            icon = painterResource(id = R.drawable.ic_baseline_key_40),
            onClick = {
                navController.navigate(
                    route = KeyListNav()
                ) {
                    // Pops every entry above the start destination before the new screen is
                    // pushed, so Back from any tab returns to the start screen rather than through
                    // earlier tabs.
                    popUpTo(navController.graph.findStartDestination().id)
                    launchSingleTop = false
                }
            },
            screen = "KeyListNav"
        ),
        BottomNavigationItem(
            screen = "QrScannerScreenNav",
            label = R.string.action_scan_qr,
            icon = painterResource(id = R.drawable.ic_baseline_qrcode_40),
            onClick = {

                if (cameraPermissionState.status.isGranted) {
                    // Reached only when the camera permission is already granted; the scanner
                    // screen is never opened without it.
                    navController.navigate(
                        route = QrScannerScreenNav
                    ) {
                        popUpTo(navController.graph.findStartDestination().id)
                        launchSingleTop = false
                    }
                } else {

                    // When the prompt was already shown and no rationale is due, the system prompt
                    // is skipped and a dialog sends the user to the app's settings page instead.
                    if (permissionRequested.value && !cameraPermissionState.status.shouldShowRationale) {
                        // The system prompt is not launched here; the user is sent to the dialog,
                        // whose settings button is the way left to grant the permission.
                        showDialog.value = true

                    } else {
                        if (!cameraPermissionState.status.isGranted) {

                            // Reached on the first request or when the status asks for a
                            // rationale; the system prompt is shown.
                            permissionRequested.value = true
                            // The result arrives later through cameraPermissionState, so the user
                            // must tap the tab again after granting to open the scanner.
                            cameraPermissionState.launchPermissionRequest()
                        }
                    }
                }
            }
        ),
        BottomNavigationItem(
            label = R.string.preferences,
            icon = painterResource(id = R.drawable.ic_baseline_set_key_40),
            onClick = {
                navController.navigate(
                    route = KeyAndBroadcastListNav
                ) {
                    popUpTo(navController.graph.findStartDestination().id)
                    launchSingleTop = false
                }
            },
            screen = "KeyAndBroadcastListNav"
        ),
        BottomNavigationItem(
            screen = "BroadcastListNav",
            label = R.string.video,
            icon = painterResource(id = R.drawable.ic_baseline_camera_40),
            onClick = {
                navController.navigate(
                    route = BroadcastListNav
                ) {
                    // The same back stack rule as the other tabs applies; the video tab can be
                    // reached only while BottomBar shows it.
                    popUpTo(navController.graph.findStartDestination().id)
                    launchSingleTop = false
                }
            }
        ),
        BottomNavigationItem(
            screen = "MyAddressesNav",
            label = R.string.my_adresses,
            icon = painterResource(id = R.drawable.ic_my_address_30x30),
            onClick = {
                navController.navigate(
                    route = MyAddressesNav
                ) {
                    // Uses the same popUpTo-and-push pattern as the other tabs, so leaving my
                    // addresses with Back lands on the start destination.
                    popUpTo(navController.graph.findStartDestination().id)
                    launchSingleTop = false
                }
            }
        ),
    )
}
