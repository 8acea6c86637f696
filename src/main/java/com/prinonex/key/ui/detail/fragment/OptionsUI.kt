/*
 * Holds icon and title resources, an option type and an active flag.
 */
package com.prinonex.key.ui.detail.fragment

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class OptionsUI(
    @DrawableRes val icon: Int, @StringRes val title: Int, val type: String, var active: Boolean = false
)
