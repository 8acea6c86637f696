package com.prinonex.key.ui.logout.issue

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberPermissionState
import com.prinonex.key.R
import com.prinonex.key.nav.elementsNavigations.KeyListNav
import com.prinonex.key.nav.elementsNavigations.topBars.UniversalTopBar
import com.prinonex.key.ui.UniversalDialog
import com.prinonex.key.ui.logout.issue.viewModel.MasterKeySubscriptionViewModel
import com.prinonex.key.ui.theme.background

/** Вызов экрана добавления мастер-ключа */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun GetMasterKeySubscription(navController: NavController, viewModel: MasterKeySubscriptionViewModel) {
    val context = LocalContext.current
    val showProgressIndicator = viewModel.showProgressIndicator.collectAsState(initial = false)
    val activationCodeState = remember { mutableStateOf(TextFieldValue("")) }
    // An empty string means no error. The error dialog is shown only for a non-empty message.
    val showErrorDialog = viewModel.showErrorDialog.collectAsState(initial = "")
    val returnToKeyList = viewModel.returnToKeyList.collectAsState(initial = false)
    val cameraPermissionState = rememberPermissionState(Manifest.permission.CAMERA)
    // The content sets this flag when camera access is refused, and the dialog above reads it.
    val showPermissionShopDialog = remember { mutableStateOf(false) }

    // переход в список ключей с очисткой стека
    if (returnToKeyList.value) {
        // Clear the flag before navigating. The value is read during composition, so leaving it
        // true would start the navigation again on every recomposition.
        viewModel.setReturnToKeyList(false)
        // popUpTo(0) removes the whole back stack, so Back from the key list cannot return to this
        // screen.
        navController.navigate(KeyListNav(false, false, true)) { popUpTo(0) }
    }

    // диалог при запрете доступа к камере
    if (showPermissionShopDialog.value) {
        UniversalDialog(
            title = stringResource(R.string.access_to_camera),
            message = stringResource(R.string.preferences),
            null,
            2,
            positiveButton = stringResource(R.string.to_close),
            positiveAction = { showPermissionShopDialog.value = false },
            negativeAction = {
                val intent = Intent(ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    // A "package" URI with this app's package name opens this app's own details
                    // page in system settings, where camera access can be granted by hand.
                    data = Uri.fromParts("package", context.packageName, null)
                }
                showPermissionShopDialog.value = false
                context.startActivity(intent)
            }
        )
    }

    // область расположения блоков
    Surface(
        Modifier
            .fillMaxSize(),
        color = background
    ) {
        Scaffold(
            modifier = Modifier
                .fillMaxSize(),
            topBar = {
                UniversalTopBar(
                    navController = navController,
                    barTextID = stringResource(id = R.string.get_main_key),
                )
            },
            content = { GetMasterKeySubscriptionContent(it, showProgressIndicator, activationCodeState, cameraPermissionState, navController, showPermissionShopDialog, viewModel) },
            bottomBar = { AdBannerBox() },
            containerColor = background,
        )
    }

    // вызов диалогового окна при показе ошибки
    if (showErrorDialog.value.isNotEmpty()) {
        // The dialog stays up while the message is non-empty. Closing it is handed to the view
        // model.
        UniversalDialog(
            title = showErrorDialog.value,
            message = stringResource(R.string.resume_dialog),
            negativeAction = { viewModel.setShowErrorDialog() })
    }
}

@Preview
@Composable
private fun GetMasterKeySubscriptionPreview() {
    val navController = rememberNavController()
    val viewModel : MasterKeySubscriptionViewModel = hiltViewModel()
    GetMasterKeySubscription(
        navController,
        viewModel
    )
}
