/*
 * Shows the archive request control's content inside a row: the request text in the background
 * color while setIndication is false, and a 20 dp spinner once it turns true. The State is read
 * during composition, so the row redraws when its value flips.
 */
package com.prinonex.key.ui.broadcast.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.prinonex.key.R
import com.prinonex.key.ui.theme.background

internal class ArchiveIndicatorLabel(private val setIndication: State<Boolean>) {
    @Composable
    operator fun RowScope.invoke() {
        if (!setIndication.value) {
            Text(
                text = stringResource(R.string.request_archive),
                color = background,
                fontSize = 15.sp,
            )
        } else {
            CircularProgressIndicator(modifier = Modifier.size(20.dp))
        }
    }
}
