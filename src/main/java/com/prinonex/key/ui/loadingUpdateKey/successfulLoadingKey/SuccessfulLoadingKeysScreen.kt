package com.prinonex.key.ui.loadingUpdateKey.successfulLoadingKey

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.prinonex.key.R
import com.prinonex.key.nav.detailsNavigations.keyInformationNavigations.KeyInformationNav
import com.prinonex.key.nav.elementsNavigations.KeyListNav
import com.prinonex.key.nav.loadingUpdateKeyNavigations.SuccessfulLoadingKeyNav
import com.prinonex.key.ui.theme.DarkTypography
import com.prinonex.key.ui.theme.successfulUpdateKeys
import com.prinonex.key.ui.theme.white

/**
 * Shows that the key sync has finished and leads back to the key list. Server warnings from the
 * sync become a local "warning" notification, and the key list then shows the dialog that points
 * to the notification center. After getting a master key (navData.getMasterKey), the new master
 * key's information screen follows on top of the key list.
 */
@Composable
fun SuccessfulLoadingKeysScreen(
    navController: NavController, navData: SuccessfulLoadingKeyNav,
) {

    val viewModel = hiltViewModel<SuccessfulLoadingKeysViewModel>()
    val context = LocalContext.current
    var showWarningNotificationDialog by remember {
        mutableStateOf(false)
    }
    // Runs once when the screen opens: the callback only sets the remembered flag, which is
    // handed on to the key list.
    LaunchedEffect(Unit) {
        viewModel.checkWarningNotification(context) {
            showWarningNotificationDialog = it
        }
    }

    Surface(
        modifier = Modifier.fillMaxSize(), color = successfulUpdateKeys
    ) {
        Scaffold(modifier = Modifier.fillMaxSize(),
            topBar = lambda_1,
            bottomBar = lambda_2,
            containerColor = successfulUpdateKeys
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(it)
                    .padding(
                        horizontal = 16.dp,
                        vertical = 16.dp
                    ),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = stringResource(R.string.keys_updated),
                    style = DarkTypography.h2,
                    textAlign = TextAlign.Center
                )
                Spacer(Modifier.height(24.dp))
                Button(
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(12.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = white),
                    onClick = {
                        // The key list becomes the only entry, so Back does not return to the
                        // sync screens.
                        navController.navigate(
                            KeyListNav(showWarningNotificationDialog = showWarningNotificationDialog)
                        ) {
                            popUpTo(0) {
                                inclusive = true
                            }
                        }
                        if (navData.getMasterKey) {
                            val codeKey = viewModel.getCodeKeyNewMainKey()
                            if (codeKey != "") {
                                viewModel.setCodeKeyNewMainKey("")
                                navController.navigate(KeyInformationNav(codeKey))
                            }
                        }
                    },
                    content = lambda_3
                )
            }
        }
    }
}
