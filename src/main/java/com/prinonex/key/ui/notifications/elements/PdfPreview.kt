/*
 * Shows the first page of a PDF, read from a content URI, as an image that fills the available
 * width, with a spinner until it is ready. A coroutine keyed on the URI renders the page into a
 * bitmap and writes it to remembered state, which triggers recomposition.
 */
package com.prinonex.key.ui.notifications.elements

import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.launch

@Composable
fun PdfPreview(pdfUri: Uri, modifier: Modifier) {
    // Null means no page has been rendered yet, and the state survives recomposition.
    val bitmap = remember { mutableStateOf<ImageBitmap?>(null) }
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()

    // A new URI restarts the effect, but the old bitmap stays shown until the new one is assigned.
    LaunchedEffect(pdfUri) {
        coroutineScope.launch {
            try {
            context.contentResolver.openFileDescriptor(pdfUri, "r")
                ?.use { fileDescriptor ->
                    val pdfRenderer = PdfRenderer(fileDescriptor)
                    try {
                    val page = pdfRenderer.openPage(0)
                    try {
                    // The size is the page size in PDF points, so a 612 x 792 page takes 612 × 792
                    // × 4 bytes, about 1.9 MB.
                    val renderer = Bitmap.createBitmap(
                        page.width,
                        page.height,
                        Bitmap.Config.ARGB_8888
                    )
                    // With no clip rectangle and no transform, the page fills the whole bitmap.
                    page.render(
                        renderer,
                        null,
                        null,
                        PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY
                    )
                    bitmap.value = renderer.asImageBitmap()
                    } finally {
                    // The page is closed before its renderer, and the nested finally blocks keep
                    // that order.
                    page.close()
                    }
                    } finally {
                    pdfRenderer.close()
                    }
                }
            } catch (e: Exception) {
                // The current state is kept when the document cannot be read.
            }
        }
    }
    // The spinner stays if the document cannot be opened or rendered, because the bitmap then remains null.
    bitmap.value?.let {
        // Fit keeps the page's aspect ratio within the full width.
        Image(
            bitmap = it,
            contentDescription = "PDF Preview",
            modifier = modifier.fillMaxWidth(),
            contentScale = ContentScale.Fit
        )
    } ?: run {
        CircularProgressIndicator()
    }
}
