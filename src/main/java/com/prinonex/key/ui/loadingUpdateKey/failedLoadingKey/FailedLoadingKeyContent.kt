package com.prinonex.key.ui.loadingUpdateKey.failedLoadingKey

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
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
import com.prinonex.key.ui.theme.white

/**
 * Keeps the failure screen's content clear of the status bar.
 */
@Composable
fun FailedLoadingKeyTopBar() {
    Spacer(
        Modifier
            .fillMaxWidth()
            .statusBarsPadding()
    )
}

/**
 * Keeps the failure screen's content clear of the navigation bar.
 */
@Composable
fun FailedLoadingKeyBottomBar() {
    Spacer(
        Modifier
            .fillMaxWidth()
            .navigationBarsPadding()
    )
}

/**
 * The error text of a failed key sync and the button back to the key list. The button clears the
 * sync's error state first, so the next sync starts clean.
 */
@Composable
fun failedLoadingKeyContent(
    textError: String,
    viewModel: FailedLoadingKeyViewModel,
    navController: NavController
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = textError,
            style = DarkTypography.h1,
            textAlign = TextAlign.Center
        )
        Spacer(Modifier.height(12.dp))
        Text(
            text = stringResource(R.string.error_when_updating_keys),
            style = DarkTypography.body1,
            textAlign = TextAlign.Center
        )
        Spacer(Modifier.height(24.dp))
        Button(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(12.dp),
            colors = ButtonDefaults.buttonColors(containerColor = white),
            onClick = {
                viewModel.setErrorUpdatingKeys(false, "")
                viewModel.setErrorDuringUpdateKeys(false)
                viewModel.setErrorDuringUpdateBroadcast(false)
                // The key list becomes the only entry, so Back does not return to this screen.
                navController.navigate(KeyListNav()) {
                    popUpTo(0) {
                        inclusive = true
                    }
                }
            }
        ) {
            ResumeDialogText()
        }
    }
}
