package com.prinonex.key.ui.logout.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import com.prinonex.key.R
import com.prinonex.key.ui.theme.darkBlue

/**
 * Each val holds one lambda reused by every caller. lambda1 draws nothing; lambda2 and lambda3 are
 * centred dark blue labels for permissions and audio permissions inside a row.
 */
internal object ComposableSingletonsSettingsViewKt {
    @JvmField
    val lambda1: @Composable () -> Unit = { }

    @JvmField
    val lambda2: @Composable RowScope.() -> Unit =
        {
            Text(
                text = stringResource(R.string.permissions),
                color = darkBlue,
                textAlign = TextAlign.Center
            )
        }

    @JvmField
    val lambda3: @Composable RowScope.() -> Unit =
        {
            Text(
                text = stringResource(R.string.audio_permissions),
                color = darkBlue,
                textAlign = TextAlign.Center
            )
        }
}
