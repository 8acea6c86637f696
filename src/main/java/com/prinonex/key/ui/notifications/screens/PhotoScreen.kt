/*
 * Shows one cached photo full screen below a shared top bar. The navigation argument supplies only
 * the file name, which is resolved inside the app's cache "Photo" folder, decoded once per path
 * and drawn centred within the scaffold padding. The area stays empty when decoding gives no
 * bitmap.
 */
package com.prinonex.key.ui.notifications.screens

import android.graphics.BitmapFactory
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import com.prinonex.key.R
import com.prinonex.key.nav.elementsNavigations.topBars.UniversalTopBar
import com.prinonex.key.nav.notificationsNavigations.notificationComponents.PhotoScreenNav
import com.prinonex.key.ui.theme.background
import java.io.File

@Composable
fun SetPhotoPreview(
    navController: NavController,
    navData: PhotoScreenNav
) {
    val context = LocalContext.current
    // File(parent, child) appends the name as a child, so an image name of "a.jpg" resolves to
    // <cacheDir>/Photo/a.jpg. A new File is built on each recomposition, but File equality
    // compares paths, so the remember key below stays equal and the decode is not repeated.
    val pathToFile = File(context.cacheDir.absolutePath + "/Photo", navData.image)

    Surface(modifier = Modifier.fillMaxSize(), color = background) {
        Scaffold(
            modifier = Modifier
                .fillMaxSize()
                .systemBarsPadding(),
            topBar = {
                UniversalTopBar(
                    navController = navController,
                    title = stringResource(id = R.string.notification_title)
                )
            },
            containerColor = background,
            content = { paddingValues ->
                // Decodes the cached photo; nothing is drawn if the file can't be read
                val bitmap = remember(pathToFile) { BitmapFactory.decodeFile(pathToFile.absolutePath) }
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(paddingValues),
                    contentAlignment = Alignment.Center
                ) {
                    if (bitmap != null) {
                        // With the default ContentScale.Fit, the bitmap is scaled to fit the
                        // padded area and keeps its aspect ratio. The file name also serves as the
                        // accessibility description.
                        Image(
                            bitmap = bitmap.asImageBitmap(),
                            contentDescription = navData.image,
                            modifier = Modifier.fillMaxSize()
                        )
                    }
                }
            }
        )
    }
}
