package com.prinonex.key.ui.lists.screens.keys

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.prinonex.key.R
import com.prinonex.key.nav.elementsNavigations.KeyListNav
import com.prinonex.key.ui.theme.DarkTypography
import com.prinonex.key.ui.theme.background
import com.prinonex.key.ui.theme.white

/**
 * Error handling screen shown to the end user
 * with the reason why the key failed, a button that tries the same key again from the list and
 * one that closes the screen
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
                Column(
                    modifier = Modifier.padding(paddingValues).fillMaxSize().padding(top = 60.dp, bottom = 30.dp),
                    verticalArrangement = Arrangement.SpaceBetween,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Column(
                        modifier = Modifier.padding(horizontal = 20.dp),
                        verticalArrangement = Arrangement.spacedBy(10.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The key title comes first so the user can tell which key the error below
                        // belongs to.
                        Text(text = keyTitle, color = white, textAlign = TextAlign.Center, style = DarkTypography.h2)
                        Text(text = errorMessage, color = white, textAlign = TextAlign.Center, style = DarkTypography.body1)
                    }
                    Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                        // Back to the list, which opens the same key again.
                        ShowButton(nameButton = stringResource(R.string.try_open_door)) {
                            navController.navigate(KeyListNav(codeKeyForOpenDoor = codeKey)) { popUpTo(0) }
                        }
                        ShowButton(nameButton = stringResource(R.string.close_window)) {
                            navController.navigate(KeyListNav()) { popUpTo(0) }
                        }
                    }
                }
            }
        )
    }
}
