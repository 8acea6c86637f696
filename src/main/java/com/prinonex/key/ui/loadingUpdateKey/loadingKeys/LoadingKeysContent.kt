/*
 * Lays out the key-loading screen and starts the progress driver. All state objects come from the
 * caller. loadingText and currentProgress are read here to draw the stage text and the bar. The
 * two success flags key the LaunchedEffect and are also passed to loadingProgress, together with
 * the view model, navController, navData and currentProgress.
 */
package com.prinonex.key.ui.loadingUpdateKey.loadingKeys

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.prinonex.key.nav.loadingUpdateKeyNavigations.LoadingKeysNav
import com.prinonex.key.ui.loadingUpdateKey.CustomProgressIndicatorLoading
import com.prinonex.key.ui.theme.DarkTypography
import com.prinonex.key.ui.theme.colorForCustomIndicator_1
import com.prinonex.key.ui.theme.colorForCustomIndicator_2
import com.prinonex.key.ui.theme.colorForCustomIndicator_3
import com.prinonex.key.ui.theme.colorForCustomIndicator_4
import com.prinonex.key.ui.theme.white

/**
 * The sync's progress: the animation, the current stage's text and the progress bar. The bar is
 * driven by loadingProgress, which is started again whenever the keys or broadcasts flag changes;
 * once both are set it reaches 100 and opens the success screen.
 */
@Composable
fun LoadingKeysContent(
    paddingValues: PaddingValues,
    context: Context,
    loadingText: MutableState<String>,
    successfulLoadingKeys: State<Boolean>,
    successfulLoadingBroadcast: State<Boolean>,
    viewModel: LoadingKeysViewModel,
    navController: NavController,
    navData: LoadingKeysNav,
    currentProgress: MutableIntState
) {
    // Keyed on both flags' values, the effect cancels the running loadingProgress and starts a new
    // one whenever either flag changes. For example, with both flags starting false, keys
    // finishing and then broadcasts finishing gives three runs: one at entry, then one per change.
    LaunchedEffect(successfulLoadingKeys.value, successfulLoadingBroadcast.value) {
        // The State objects themselves are passed, not their values, so loadingProgress can read
        // the flags' current values while it runs.
        loadingProgress(
            viewModel,
            navController,
            navData,
            currentProgress,
            successfulLoadingKeys,
            successfulLoadingBroadcast
        )
    }

    // The Scaffold's paddingValues are applied first, then 16dp at the sides. The content is
    // centred both ways.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues)
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        ImageExample(context)
        Spacer(Modifier.height(24.dp))
        // Reading loadingText.value here recomposes the text whenever the stage text changes.
        Text(
            text = loadingText.value,
            style = DarkTypography.h2,
            textAlign = TextAlign.Center
        )
        Spacer(Modifier.height(24.dp))
        // percent reads currentProgress.intValue, so every write to currentProgress redraws the
        // bar. The fill is a left-to-right gradient through the four indicator colours over a
        // white track 260dp wide. showPercent also shows the value as a number.
        CustomProgressIndicatorLoading(
            modifier = Modifier
                .height(20.dp)
                .clip(RoundedCornerShape(10.dp)),
            indicatorWidth = 260.dp,
            backgroundColor = white,
            foregroundColor = Brush.horizontalGradient(
                listOf(
                    colorForCustomIndicator_1,
                    colorForCustomIndicator_2,
                    colorForCustomIndicator_3,
                    colorForCustomIndicator_4
                )
            ),
            percent = currentProgress.intValue,
            showPercent = true
        )
    }
}
