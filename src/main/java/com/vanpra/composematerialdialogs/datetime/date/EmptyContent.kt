package com.vanpra.composematerialdialogs.datetime.date

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * An empty cell of the date picker's lazy list: it draws nothing and only takes its size.
 */
@Composable
internal fun EmptyContent() {
    Box(Modifier.size(40.dp))
}
