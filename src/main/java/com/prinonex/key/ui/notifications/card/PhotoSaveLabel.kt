/*
 * Shows the save label in pink when fileName exists under the directory in path and in gray when
 * it is missing, the reverse of the download label's coloring.
 */
package com.prinonex.key.ui.notifications.card

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.prinonex.key.R
import com.prinonex.key.ui.theme.gray
import com.prinonex.key.ui.theme.pink
import java.io.File

@Composable
fun RowScope.PhotoSaveLabel(fileName: String, path: MutableState<String>) {
    Text(
        text = stringResource(R.string.save),
        color = if (File(path.value, fileName).exists()) pink else gray
    )
}
