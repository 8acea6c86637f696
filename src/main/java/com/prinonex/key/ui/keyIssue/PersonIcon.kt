/*
 * Shows a pink person icon whose click either opens a launcher that takes no input and returns a
 * Uri, or asks for the permission tracked by permissionState.
 */
package com.prinonex.key.ui.keyIssue

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.clickable
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.isGranted
import com.prinonex.core.domain.entity.ParentKey
import com.prinonex.key.ui.theme.pink

@Composable
@ExperimentalPermissionsApi
fun PersonIcon(
    permissionState: PermissionState,
    parentKey: ParentKey?,
    launcher: ManagedActivityResultLauncher<Void?, Uri?>,
    showErrorDialog: MutableState<Boolean>,
) {
    Icon(
        imageVector = Icons.Default.Person,
        contentDescription = null,
        modifier = Modifier.clickable {
            if (permissionState.status.isGranted) {
                // The launcher runs only when there is no parent key or it has no phone number.
                // Otherwise a click with the permission granted does nothing.
                if (parentKey?.phoneNumber == null) {
                    showErrorDialog.value = false
                    launcher.launch(null)
                }
            } else {
                // Without the permission, the click only asks for it, so the user must tap again
                // once it is granted.
                permissionState.launchPermissionRequest()
            }
        },
        tint = pink
    )
}
