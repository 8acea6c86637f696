/*
 * Shows the screen after a door has been opened and offers a reusable animated button.
 * SuccessfulOpenDoorScreen gets its view model from Hilt, collects the view model's key flow and
 * asks the view model to load a key by the given code. It sets the status bar, Surface and
 * Scaffold all to the same success color. It then hands the loaded key, the open count, the flag
 * and the platform handlers to SuccessfulOpenDoorScreenContent. ShowButton draws a full-width
 * white rounded button that shrinks slightly while pressed.
 */
package com.prinonex.key.ui.lists.screens.keys

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.prinonex.key.ui.SetStatusBarColor
import com.prinonex.key.ui.lists.utils.ImageAdapter
import com.prinonex.key.ui.lists.viewModels.SuccessfulOpenDoorViewModel
import com.prinonex.key.ui.theme.black
import com.prinonex.key.ui.theme.successfulUpdateKeys
import com.prinonex.key.ui.theme.white

@Composable
fun SuccessfulOpenDoorScreen(
    navController: NavController,
    codeKey: String,
    countOpens: String,
    isOpenAwaKey: Boolean,
) {
    val viewModel = hiltViewModel<SuccessfulOpenDoorViewModel>()
    // The initial value is null, so the content first renders with no key and must handle null
    // until the view model's flow emits.
    val key = viewModel.key.collectAsState(initial = null)
    val uriHandler = LocalUriHandler.current
    val context = LocalContext.current
    // The ImageAdapter is only built when the content first reads this lazy value, not when the
    // screen composes.
    val imageAdapter = lazy { ImageAdapter() }
    // The effect is keyed on codeKey, so ordinary recompositions do not repeat the lookup. A new
    // codeKey cancels the running call and starts a fresh fetch.
    LaunchedEffect(key1 = codeKey) {
        viewModel.getKeyByCode(codeKey)
    }

    // Matches the status bar to the background below so the success color runs to the top edge.
    SetStatusBarColor(color = successfulUpdateKeys)

    Surface(
        modifier = Modifier.fillMaxSize(),
        color = successfulUpdateKeys,
    ) {
        // The container uses the same color as the Surface, so no other background shows around
        // the empty top and bottom bars.
        Scaffold(
            modifier = Modifier.fillMaxSize(), topBar = {}, bottomBar = {},
            containerColor = successfulUpdateKeys,
        ) {

            SuccessfulOpenDoorScreenContent(
                key = key.value,
                context = context,
                isOpenAwaKey = isOpenAwaKey,
                imageAdapter = imageAdapter,
                navController = navController,
                viewModel = viewModel,
                uriHandler = uriHandler,
                countOpens = countOpens
            )
        }
    }
}

@Composable
fun ShowButton(
    nameButton: String,
    onClickButton: (() -> Unit)
) {
    Row(
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Bottom,
    ) {
        // Remembered so the press state lasts across recompositions, and shared so the Button
        // reports presses to the collector below.
        val interactionSource = remember { MutableInteractionSource() }
        val pressed = interactionSource.collectIsPressedAsState()
        // While pressed the target is 0.9f and the scale animates down to it; on release it
        // animates back to 1f.
        val buttonScale = animateFloatAsState(targetValue = if (pressed.value) 0.9f else 1f,
            label = "")
        val colorButton = ButtonDefaults.buttonColors(
            containerColor = white,
        )
        val shapeButton = RoundedCornerShape(12.dp)

        Button(
            onClick = { onClickButton() },
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 10.dp, end = 10.dp)
                .graphicsLayer(
                    scaleX = buttonScale.value,
                    scaleY = buttonScale.value
                ),
            shape = shapeButton,
            colors = colorButton,
            interactionSource = interactionSource,
        ) {
            Text(
                text = nameButton,
                color = black,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
            )
        }
    }
}
