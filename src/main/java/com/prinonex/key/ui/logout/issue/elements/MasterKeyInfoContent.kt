/*
 * Holds reusable Compose content for a yes/no prompt: an empty slot and the two button labels.
 */
package com.prinonex.key.ui.logout.issue.elements

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.prinonex.key.R
import com.prinonex.key.ui.theme.black

/**
 * Emits nothing, for slots that need content but should stay blank.
 */
internal val masterKeyInfoEmpty: (@Composable () -> Unit) = {}

/**
 * Both labels use black 15 sp text and differ only in the localized string.
 */
internal val yesButtonText: (@Composable RowScope.() -> Unit) = {
    Text(
        text = stringResource(R.string.yes),
        color = black,
        fontSize = 15.sp,
    )
}

internal val noButtonText: (@Composable RowScope.() -> Unit) = {
    Text(
        text = stringResource(R.string.no),
        color = black,
        fontSize = 15.sp,
    )
}
