/*
 * Registers the cache settings destination. When its route is reached, a Hilt view model scoped to
 * that back stack entry is created and passed to CacheSettings, ahead of the controller.
 */
@file:JvmName("CacheSettingsNavKt")

package com.prinonex.key.nav.profileNavigations.profileComponents

import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.prinonex.key.ui.cache.CacheSettings
import com.prinonex.key.ui.cache.viewmodel.CacheSettingsViewModel

fun NavGraphBuilder.navCacheSettings(navController: NavController) {
    composable<CacheSettingsNav> {
        val model: CacheSettingsViewModel = hiltViewModel()
        CacheSettings(model, navController)
    }
}
