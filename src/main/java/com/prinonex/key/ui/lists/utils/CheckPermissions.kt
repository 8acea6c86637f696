/*
 * Composables that check runtime and special permissions and, when one is missing, show a dialog
 * or start the system request. The Bluetooth check starts the notification and microphone requests
 * first, then offers a dialog to request the Bluetooth and location set. The file-level
 * notificationRequestPending flag orders the two runtime requests, because the microphone effect
 * waits until the flag is false. Each dialog button clears the matching check flag on
 * KeyListViewModel.
 */
package com.prinonex.key.ui.lists.utils

import android.Manifest.permission
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.res.stringResource
import androidx.core.content.ContextCompat
import com.prinonex.key.R
import com.prinonex.key.ui.UniversalDialog
import com.prinonex.key.ui.lists.viewModels.KeyListViewModel
import com.prinonex.key.ui.theme.redAlert
import kotlinx.coroutines.flow.first
import timber.log.Timber

// True while the notification request is on screen, so the microphone request waits for it.
private val notificationRequestPending = mutableStateOf(false)

/**
 * Both dialog buttons clear the view model's full-screen check flag; the positive one does so
 * after opening settings.
 */
@Composable
fun CheckAndRequestFullScreenIntentPermission(
    context: Context,
    viewModel: KeyListViewModel,
) {

    // canUseFullScreenIntent exists only from API 34 (UPSIDE_DOWN_CAKE), so older versions return
    // before calling it.
    if (!(Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE)) return
    val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    val canUse = notificationManager.canUseFullScreenIntent()
    if (canUse) return

    UniversalDialog(
        title = stringResource(id = R.string.special_permission),
        message = stringResource(id = R.string.go_to_settings),
        namePositiveButton = stringResource(id = R.string.title_dialog),
        quantityButton = 2,
        nameNegativeButton = stringResource(id = R.string.cancel_button),
        onNegativeClick = { viewModel.setCheckFullScreenPermission(false) },
        onPositiveClick = {
            val intent = Intent(
                "android.settings.MANAGE_APP_USE_FULL_SCREEN_INTENT",
                Uri.fromParts("package", context.packageName, null)
            )
            try {
                // If no activity handles this settings action, startActivity throws and the catch
                // opens the app details screen instead.
                context.startActivity(intent)
            } catch (e: Exception) {
                // Fall back to the app details screen when the dedicated settings screen is unavailable
                val intent2 = Intent(
                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", context.packageName, null)
                )
                context.startActivity(intent2)
            }
            viewModel.setCheckFullScreenPermission(false)
        },
    )
}

/**
 * The Bluetooth dialog appears only while at least one required permission is missing.
 */
@Composable
fun CheckBluetoothPermissions( context: Context, viewModel: KeyListViewModel ){
    CheckNotificationPermission(context)

    CheckMicrophonePermission(context)

    // The result is only logged, so nothing else changes whether or not every permission was
    // granted.
    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { perms ->
        if (perms.values.all { it }) {
            Timber.e("nice permissions -> $perms")
        } else {
            Timber.e("no all permissions -> $perms")
        }
    }
    // API 31+ (S) uses the runtime BLUETOOTH_SCAN and BLUETOOTH_CONNECT permissions, while older
    // versions use legacy BLUETOOTH and BLUETOOTH_ADMIN; fine location is in both sets.
    val requiredPermissions =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            arrayOf(
                permission.BLUETOOTH_SCAN,
                permission.BLUETOOTH_CONNECT,
                permission.ACCESS_FINE_LOCATION,
            )
        } else {
            arrayOf(
                permission.ACCESS_FINE_LOCATION,
                permission.BLUETOOTH,
                permission.BLUETOOTH_ADMIN
            )
        }

    // One missing entry is enough to show the dialog, e.g. scan granted but connect denied.
    val allPermissionsGranted = requiredPermissions.all { permission ->
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    }
    if(!allPermissionsGranted){
        // The positive button clears the check flag, then launches the request with the same
        // array.
        UniversalDialog(
            title = stringResource(id = R.string.uses_save_location_permissions),
            message = stringResource(id = R.string.saveBtn),
            namePositiveButton = stringResource(id = R.string.warning),
            quantityButton = 2,
            nameNegativeButton = stringResource(id = R.string.cancel_button),
            onNegativeClick = { viewModel.setCheckBluetoothPermissions(false) },
            onPositiveClick = {
                viewModel.setCheckBluetoothPermissions(false)
                launcher.launch(requiredPermissions)
            },
            colorPositiveButton = redAlert,
        )
    }
}

@Composable
private fun CheckNotificationPermission(context: Context) {
    // The callback clears the shared flag on both grant and denial, which releases the waiting
    // microphone request.
    val notificationLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        notificationRequestPending.value = false
        if (isGranted) {
            Timber.e("NotificationPermission: Granted")
        } else {
            Timber.e("NotificationPermission: Denied")
        }
    }

    // Keyed on Unit, so it runs once when this composable enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) {
        // POST_NOTIFICATIONS is a runtime permission only from API 33; below that, or when it is
        // already granted, the flag stays false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(context, permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            // The flag is set before launching so the microphone effect keeps waiting until the
            // callback resets it.
            notificationRequestPending.value = true
            notificationLauncher.launch(permission.POST_NOTIFICATIONS)
        }
    }
}

@Composable
private fun CheckMicrophonePermission(context: Context) {
    val micPermissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            Timber.e("MicrophonePermission: Granted")
        } else {
            Timber.e("MicrophonePermission: Denied")
        }
    }

    LaunchedEffect(Unit) {
        // This suspends until the flag reads false; if it is already false, first returns at once.
        snapshotFlow { notificationRequestPending.value }.first { !it }
        if (ContextCompat.checkSelfPermission(context, permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            micPermissionLauncher.launch(permission.RECORD_AUDIO)
        }
    }
}
