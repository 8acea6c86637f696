/*
 * Builds the nested navigation graph for the key list module and attaches it to the caller's
 * NavGraphBuilder. The host passes in its NavHostController and a logout callback. The one
 * controller is handed to every destination builder, so all these screens share one back stack.
 * The logout callback reaches only the logout profile destination, and the graph opens on the key
 * list screen.
 */
package com.prinonex.key.nav

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.navigation

import com.prinonex.core.navigation.ModuleGraphNavigations
import com.prinonex.key.nav.bottomBarNavigations.navMyAddresses
import com.prinonex.key.nav.bottomBarNavigations.navBroadcastList
import com.prinonex.key.nav.bottomBarNavigations.navKeyAndBroadcastList
import com.prinonex.key.nav.bottomBarNavigations.navKeyList
import com.prinonex.key.nav.bottomBarNavigations.navQrScannerScreen
import com.prinonex.key.nav.broadcastNavigations.navBroadcastView
import com.prinonex.key.nav.detailsNavigations.navBroadcastSettings
import com.prinonex.key.nav.detailsNavigations.navGiveKey
import com.prinonex.key.nav.detailsNavigations.navKeySettings
import com.prinonex.key.nav.detailsNavigations.keyInformationNavigations.navKeyInformation
import com.prinonex.key.nav.detailsNavigations.possibilitiesNavigations.navPossibilities
import com.prinonex.key.nav.detailsNavigations.settingDeviceNavigations.navSettingDevice
import com.prinonex.key.nav.detailsNavigations.settingDeviceNavigations.navSettingWiFi
import com.prinonex.key.nav.elementsNavigations.KeyListScreenNav
import com.prinonex.key.nav.loadingUpdateKeyNavigations.navFailedLoadingKey
import com.prinonex.key.nav.loadingUpdateKeyNavigations.navLoadingKeys
import com.prinonex.key.nav.loadingUpdateKeyNavigations.navSuccessfulLoadingKey
import com.prinonex.key.nav.openDoorNavigations.navFailedOpenDoorScreen
import com.prinonex.key.nav.openDoorNavigations.navSuccessfulOpenDoorScreen
import com.prinonex.key.nav.profileNavigations.navProfileScreen
import com.prinonex.key.nav.profileNavigations.profileComponents.navAboutTheAppScreen
import com.prinonex.key.nav.profileNavigations.profileComponents.navCacheSettings
import com.prinonex.key.nav.profileNavigations.profileComponents.navLanguageScreen
import com.prinonex.key.nav.profileNavigations.profileComponents.navLogoutProfileScreen
import com.prinonex.key.nav.profileNavigations.profileComponents.navSettingsScreen
import com.prinonex.key.nav.profileNavigations.profileComponents.navSupportScreen
import com.prinonex.key.nav.profileNavigations.profileComponents.getReceipt.navGetReceipt
import com.prinonex.key.nav.profileNavigations.profileComponents.masterKey.navGetMasterKey

/**
 * An extension on NavGraphBuilder, so it must be called inside an outer NavHost or navigation
 * block; the graph it adds is addressed by the ModuleGraphNavigations.KeyList route type, which
 * code outside this graph navigates to.
 */
fun NavGraphBuilder.navKeyListGraph(
    navController: NavHostController,
    onLogoutSuccess: () -> Unit
) {
    // KeyListScreenNav must be the route of a destination registered in this block, because
    // Navigation rejects a graph whose start destination is not one of its direct children;
    // removing or renaming that screen's registration breaks this line.
    navigation<ModuleGraphNavigations.KeyList>(startDestination = KeyListScreenNav) {
        // The order of the registrations below does not decide which screen opens first;
        // startDestination above fixes that.
        navKeyList(navController)
        navQrScannerScreen(navController)
        navKeyAndBroadcastList(navController)
        navBroadcastList(navController)
        navMyAddresses(navController)
        navProfileScreen(navController)
        // Only this builder receives onLogoutSuccess, so what happens after logout is decided by
        // the caller rather than by navController inside this graph.
        navLogoutProfileScreen(navController, onLogoutSuccess)
        navSupportScreen(navController)
        navGetMasterKey(navController)
        navGetReceipt(navController)
        navLanguageScreen(navController)
        navCacheSettings(navController)
        navAboutTheAppScreen(navController)
        navSettingsScreen(navController)
        navKeySettings(navController)
        navBroadcastSettings(navController)
        navKeyInformation(navController)
        navGiveKey(navController)
        navPossibilities(navController)
        navSettingWiFi(navController)
        navSettingDevice(navController)
        navBroadcastView(navController)
        navLoadingKeys(navController)
        navSuccessfulLoadingKey(navController)
        navFailedLoadingKey(navController)
        navSuccessfulOpenDoorScreen(navController)
        navFailedOpenDoorScreen(navController)
    }
}
