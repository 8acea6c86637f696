/*
 * The file name from the route is resolved against cacheDir/Pdf, and the file's Uri is handed to
 * PdfPreview. The preview sits in a vertical scroll inside the padding that the top bar leaves.
 * Nothing here checks that the file exists.
 */
package com.prinonex.key.ui.notifications.screens

import android.net.Uri
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import com.prinonex.key.R
import com.prinonex.key.ui.notifications.elements.PdfPreview
import com.prinonex.key.ui.theme.background
import com.prinonex.login.ui.utils.UniversalTopBar
import java.io.File

/**
 * Shows a PDF downloaded into the cache's Pdf folder under the notification centre's top bar; the
 * back arrow returns to the list.
 */
@Composable
fun PdfViewScreen(navController: NavController, filename: String) {
    val context = LocalContext.current
    val pdfUri = remember(filename) { Uri.fromFile(File(context.cacheDir.absolutePath + "/Pdf", filename)) }
    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .systemBarsPadding(),
        topBar = { UniversalTopBar(navController, stringResource(R.string.notification_title)) },
        containerColor = background,
    ) { paddingValues ->
        PdfPreview(
            pdfUri = pdfUri,
            modifier = Modifier
                .padding(paddingValues)
                .verticalScroll(rememberScrollState())
        )
    }
}
