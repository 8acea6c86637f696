/*
 * Holds composable lambdas for the successful-loading screen: two render nothing, and the third
 * draws one bold, 16sp black text taken from the resume_dialog string.
 */
package com.prinonex.key.ui.loadingUpdateKey.successfulLoadingKey

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.prinonex.key.R
import com.prinonex.key.ui.theme.black

internal val lambda_1: @Composable () -> Unit =
    {}
internal val lambda_2: @Composable () -> Unit =
    {}
/**
 * Its RowScope receiver lets it fill a row-scoped content slot.
 */
internal val lambda_3: @Composable RowScope.() -> Unit =
    {
        Text(
            text = stringResource(R.string.resume_dialog),
            color = black,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold
        )
    }
