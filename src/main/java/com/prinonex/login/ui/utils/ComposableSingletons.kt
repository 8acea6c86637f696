/*
 * Holds a composable lambda that draws a white back-arrow icon, kept as one shared instance inside
 * nested objects.
 */
package com.prinonex.login.ui.utils

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

import com.prinonex.login.theme.white

object ComposableSingletons {
    object UniversalTopBarKt {

        /**
         * The AutoMirrored arrow flips direction in right-to-left layouts.
         */
        internal val lambda_1: @Composable () -> Unit = {
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = "Back",
                tint = white
            )
        }
    }
}
