/*
 * Shows two buttons that lead to the system's permission controls for this app. Both can reach the
 * app-details settings page through one shared lambda, which builds the intent from the package
 * name when it is clicked. The microphone button first asks the system whether RECORD_AUDIO is
 * granted. If it is not, the button runs the runtime permission request. If it is, the button
 * opens the settings page instead, because there is nothing left to request.
 */
package com.prinonex.key.ui.logout.settings

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import com.prinonex.key.R
import com.prinonex.key.ui.theme.background
import com.prinonex.key.ui.theme.darkBlue
import com.prinonex.key.ui.theme.white
import com.prinonex.login.ui.utils.UniversalTopBar

/**
 * The label is dark blue so it shows on the white button behind it.
 */
private val permissionsLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.permissions),
        color = darkBlue,
        textAlign = TextAlign.Center
    )
}

/**
 * The label uses the same dark-blue-on-white styling as the permissions label.
 */
private val audioPermissionsLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.audio_permissions),
        color = darkBlue,
        textAlign = TextAlign.Center
    )
}

/**
 * Preferences: "Permissions" opens the app's page in the system settings; "Microphone access" asks
 * for the microphone (needed for intercom calls), or opens that page once it is granted.
 */
@Composable
fun SettingsView(navController: NavController) {
    val context = LocalContext.current
    // The "package:" URI points the details screen at this app. The lambda is shared by both
    // buttons.
    val openAppSettings = {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.data = Uri.parse("package:${context.packageName}")
        context.startActivity(intent)
    }
    // The result callback is empty, so the answer is not acted on here; the next tap checks the
    // permission again.
    val audioLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { }

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = { UniversalTopBar(navController, stringResource(R.string.preferences)) },
        containerColor = background
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .padding(top = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Button(
                onClick = openAppSettings,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 12.dp, end = 12.dp, bottom = 10.dp),
                shape = RoundedCornerShape(12.dp),
                colors = ButtonDefaults.buttonColors(containerColor = white),
                content = permissionsLabel
            )
            Button(
                onClick = {
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO)
                        == PackageManager.PERMISSION_GRANTED
                    ) {
                        openAppSettings()
                    } else {
                        // The system shows its own permission dialog, and the result goes to the
                        // empty callback above.
                        audioLauncher.launch(Manifest.permission.RECORD_AUDIO)
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 12.dp, end = 12.dp),
                shape = RoundedCornerShape(12.dp),
                colors = ButtonDefaults.buttonColors(containerColor = white),
                content = audioPermissionsLabel
            )
        }
    }
}
