/*
 * Supplies one lazy-list item lambda whose only work is calling EmptyContent.
 */
package com.vanpra.composematerialdialogs.datetime.date

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

// Holds the shared composable lambda used by the date picker's lazy list.
internal object `ComposableSingletons$DatePickerKt` {
    /**
     * Being a var, reassigning it changes the lambda every later reader gets.
     */
    internal var lambda_1: @Composable() (LazyItemScope.() -> Unit) = {
        EmptyContent()
    }
}
