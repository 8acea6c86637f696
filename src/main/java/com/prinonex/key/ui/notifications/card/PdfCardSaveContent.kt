/*
 * Renders the save label in a row. It is pink when the Pdf folder under the app cache holds
 * fileName and the toMegabytes text of its length equals sizeFile, and gray otherwise, which is
 * the same rule the browse label uses.
 */
package com.prinonex.key.ui.notifications.card

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.prinonex.key.R
import com.prinonex.key.ui.theme.gray
import com.prinonex.key.ui.theme.pink
import com.prinonex.key.util.extensions.toMegabytes
import java.io.File

@Composable
internal fun RowScope.PdfCardSaveContent(
    context: Context,
    fileName: String,
    sizeFile: String,
) {
    // Highlighted only when the PDF is cached with the expected size.
    Text(
        text = stringResource(id = R.string.save),
        color = if (
            File(context.cacheDir.absolutePath + "/Pdf", fileName).exists() &&
            (File(context.cacheDir.absolutePath + "/Pdf", fileName)
                .length()
                .toMegabytes() == sizeFile)
        ) {
            pink
        } else {
            // Also reached when exists() is false, since && skips the size check.
            gray
        },
    )
}
