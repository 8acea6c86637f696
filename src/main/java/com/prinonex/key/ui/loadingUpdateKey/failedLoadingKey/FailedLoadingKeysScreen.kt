/*
 * Shows a full-screen error view when keys fail to load. It reads the failing key code from a
 * Hilt-provided view model and builds the message text. It then passes that text, the view model
 * and the navigation controller to the content area, framed by fixed top and bottom bars.
 */
package com.prinonex.key.ui.loadingUpdateKey.failedLoadingKey

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.prinonex.key.R
import com.prinonex.key.ui.theme.errorUpdateKeys

@Composable
fun FailedLoadingKeyScreen(navController: NavController){
    // hiltViewModel scopes the instance to the current navigation entry, so recompositions reuse
    // the same view model.
    val viewModel = hiltViewModel<FailedLoadingKeyViewModel>()
    // An empty result selects the bare oops text; a code such as "A1" is appended in parentheses
    // with no space.
    val codeKeyWithError = viewModel.getCodeKeyWithError()

    /*** Error text, followed by the failing key code when there is one */
    val textError =
        if(codeKeyWithError.isEmpty()) stringResource(id = R.string.oops)
        else "${stringResource(id = R.string.oops)}(${codeKeyWithError})"

    // The Surface and the Scaffold container share errorUpdateKeys, so the whole screen has one
    // background colour.
    Surface(modifier = Modifier.fillMaxSize(), color = errorUpdateKeys) {
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = { FailedLoadingKeyTopBar() },
            bottomBar = { FailedLoadingKeyBottomBar() },
            containerColor = errorUpdateKeys
        ) { padding ->
            failedLoadingKeyContent(textError, viewModel, navController)
        }
    }
}
