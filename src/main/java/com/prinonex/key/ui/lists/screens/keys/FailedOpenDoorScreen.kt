package com.prinonex.key.ui.lists.screens.keys

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import com.prinonex.key.ui.theme.background

/**
 * Error handling screen shown to the end user
 * with the reason why the key failed
 */
@Composable
fun FailedOpenDoorScreen(
    navController: NavController, keyTitle: String,
    errorMessage: String,
    specialAccess: String?,
    codeKey: String,
){
    // The Surface and the Scaffold container both use background, so the screen shows one color
    // edge to edge.
    Surface(modifier = Modifier.fillMaxSize(), color = background) {
        // The column applies the Scaffold's padding so its text is not drawn under the top or
        // bottom bar.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = { KeyTopAppBar() },
            bottomBar = { KeyNavigationBar() },
            containerColor = background,
            content = { paddingValues ->
                Column(modifier = Modifier.padding(paddingValues).fillMaxSize()) {
                    // The key title comes first so the user can tell which key the error below
                    // belongs to.
                    Text(text = keyTitle)
                    Text(text = errorMessage)
                }
            }
        )
    }
}
