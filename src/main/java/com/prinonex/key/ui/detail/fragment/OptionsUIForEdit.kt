/*
 * Holds icon and title resources and an option type. Active is Compose state, so setting it
 * recomposes any composable that reads it.
 */
package com.prinonex.key.ui.detail.fragment

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

data class OptionsUIForEdit(
    @DrawableRes val icon: Int,
    @StringRes val title: Int,
    val type: String,
    var active: MutableState<Boolean> = mutableStateOf(false)
)
