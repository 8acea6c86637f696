package com.prinonex.key.ui.logout

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp

import com.prinonex.key.R
import com.prinonex.key.ui.theme.background

internal object `ComposableSingletons$QrScannerReceiptKt` {

    val `lambda-1`: @Composable () -> Unit = { }

    /**
     * Save label at 15 sp in the theme's background colour, so the enclosing button's colour must
     * differ for the text to show.
     */
    val `lambda-2`: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.saveBtn),
            color = background,
            fontSize = 15.sp
        )
    }
}
