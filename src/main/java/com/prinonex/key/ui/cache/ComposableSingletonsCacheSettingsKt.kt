package com.prinonex.key.ui.cache

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.prinonex.key.R
import com.prinonex.key.ui.theme.Background

/**
 * Created once as object members, so every caller shares the same lambda instances.
 */
internal object `ComposableSingletons$CacheSettingsKt` {

    /**
     * Empty content, for slots that must be filled but show nothing.
     */
    internal val lambda_1: @Composable () -> Unit = {}

    // Label of the back button
    internal val lambda_2: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.back),
            color = Background,
            fontSize = 15.sp
        )
    }
}
