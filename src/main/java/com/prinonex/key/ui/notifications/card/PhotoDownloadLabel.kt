package com.prinonex.key.ui.notifications.card

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import com.prinonex.core.domain.entity.Notification
import com.prinonex.key.R
import com.prinonex.key.ui.theme.gray
import com.prinonex.key.ui.theme.pink
import java.io.File

@Composable
fun RowScope.PhotoDownloadLabel(
    notification: Notification,
    fileName: String,
    progressIndicator: State<Map<Int, Boolean>>,
    path: MutableState<String>
) {
    // This looks up this id in the map, so the spinner shows whenever this id maps to true.
    // With {5 to true, 7 to true}, both 5 and 7 show the spinner.
    if (progressIndicator.value[notification.id] == true) {
        CircularProgressIndicator(
            color = pink
        )
    } else {
        // Pink while the file is not yet on disk, gray once it exists.
        Text(
            text = stringResource(R.string.download_button),
            color = if (!File(path.value, fileName).exists()) pink else gray
        )
    }
}
