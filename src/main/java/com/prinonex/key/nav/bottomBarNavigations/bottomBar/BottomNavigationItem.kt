/*
 * Groups one bottom bar entry's Int label, icon painter, screen string and click action.
 */
package com.prinonex.key.nav.bottomBarNavigations.bottomBar

import androidx.compose.ui.graphics.painter.Painter

data class BottomNavigationItem(
    val label: Int,
    val icon: Painter,
    val screen: String,
    val onClick: () -> Unit,
)
