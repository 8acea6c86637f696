/*
 * Runs the key-update loading screen. It starts one key update, turns the view model's key and
 * broadcast success flags into a status text, and passes that text, both flags and a shared
 * progress counter to LoadingKeysContent inside a full-size Scaffold. A LiveData error flag clears
 * itself and sends the user to the failure screen, removing this screen from the back stack. A
 * Coil image helper is also defined for an animated drawable, choosing the decoder by API level.
 */
package com.prinonex.key.ui.loadingUpdateKey.loadingKeys

import android.content.Context
import android.os.Build
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import coil.ImageLoader
import coil.compose.rememberAsyncImagePainter
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import com.prinonex.key.R
import com.prinonex.key.nav.loadingUpdateKeyNavigations.FailedLoadingKeyNav
import com.prinonex.key.nav.loadingUpdateKeyNavigations.LoadingKeysNav
import com.prinonex.key.ui.theme.background

@Composable
fun LoadingKeysScreen(navController: NavController, navData: LoadingKeysNav) {
    val viewModel: LoadingKeysViewModel = hiltViewModel()

    val context = LocalContext.current

    val loadingText = remember { mutableStateOf("") }
    // Kept with remember, so the counter survives recomposition but not a configuration change.
    val currentProgress = remember { mutableIntStateOf(0) }

    // The view model's LiveData is read as false until it first emits.
    val errorUpdatingKeys by viewModel.errorUpdatingKeys
        .observeAsState(false)

    // Both flows read as false until they emit, so the first frame shows the key-update text.
    val successfulLoadingKeys = viewModel.isSuccessfulLoadingKeys.collectAsState(initial = false)
    val successfulLoadingBroadcast = viewModel.isSuccessfulLoadingBroadcast.collectAsState(initial = false)

    // The text follows the two flags. Once keys finish and broadcasts are still downloading, the
    // broadcast download text is shown.
    if (!successfulLoadingKeys.value && !successfulLoadingBroadcast.value)
        loadingText.value = stringResource(R.string.update_keys_view)

    // When only the broadcast flag is true, none of the three branches match, and the earlier text
    // stays.
    if (successfulLoadingKeys.value && !successfulLoadingBroadcast.value)
        loadingText.value = stringResource(R.string.download_broadcasts)

    if (successfulLoadingKeys.value && successfulLoadingBroadcast.value)
        loadingText.value = stringResource(R.string.almost_there)

    // The Unit key makes the update request run once each time this screen enters composition, not
    // on recomposition.
    LaunchedEffect(Unit) {
        viewModel.requestUpdateKeys(true)
    }

    LaunchedEffect(errorUpdatingKeys) {
        if (errorUpdatingKeys) {
            // The flag is cleared before navigating, so a later return to composition does not
            // jump to the failure screen again.
            viewModel.setErrorUpdatingKeys(false, "")
            // Popping through LoadingKeysNav inclusive means pressing back from the failure screen
            // does not reopen this screen.
            navController.navigate(FailedLoadingKeyNav) { popUpTo(LoadingKeysNav()) { inclusive = true } }
        }
    }

    Surface(modifier = Modifier.fillMaxSize(), color = background) {
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            containerColor = background,
        ) {
            LoadingKeysContent(
                it,
                context,
                loadingText,
                successfulLoadingKeys,
                successfulLoadingBroadcast,
                viewModel,
                navController,
                navData,
                currentProgress
            )
        }
    }
}

@Composable
fun ImageExample(context: Context) {
    // A new loader is built on every recomposition of this helper.
    val imageLoader = ImageLoader.Builder(context)
        .components {
            // ImageDecoderDecoder needs API 28 or higher, so older devices fall back to
            // GifDecoder.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                add(ImageDecoderDecoder.Factory())
            } else {
                add(GifDecoder.Factory())
            }
        }
        .build()

    Image(
        painter = rememberAsyncImagePainter(
            model = R.drawable.flow_1720p_60fps,
            imageLoader = imageLoader
        ),
        contentDescription = null,
        modifier = Modifier
            .fillMaxWidth()
            .size(150.dp),
        alignment = Alignment.Center
    )
}
