/*
 * Builds the profile screen. It picks a core language string resource from the view model's
 * language code and runs the view model's critical check once. It then draws the menu and version
 * text, and handles the result of a permission request whose launcher is passed down to the menu.
 * A denied request raises a dialog that tries up to three settings screens in turn.
 * SetAccountButtons draws one menu row, and its shared MutableState lets a tap run its action only
 * while the flag is false.
 */
package com.prinonex.key.ui.logout

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import com.prinonex.core.R.string.armenian
import com.prinonex.core.R.string.bulgarian
import com.prinonex.core.R.string.english
import com.prinonex.core.R.string.georgian
import com.prinonex.core.R.string.kazakh
import com.prinonex.core.R.string.mongolian
import com.prinonex.core.R.string.romanian
import com.prinonex.core.R.string.russian
import com.prinonex.key.R
import com.prinonex.key.nav.profileNavigations.profileComponents.getReceipt.GetReceiptNav
import com.prinonex.key.ui.logout.dialog.MakeErrorDialog
import com.prinonex.key.ui.logout.viewmodel.LogoutViewModel
import com.prinonex.key.ui.theme.DkeysComposeTheme
import com.prinonex.key.ui.theme.background
import com.prinonex.key.ui.theme.darkBlue
import com.prinonex.key.ui.theme.pink
import com.prinonex.key.ui.theme.white

@Composable
fun ProfileScreen(navController: NavController, viewModel: LogoutViewModel) {
    val context = LocalContext.current
    val code = viewModel.getLanguageCode()
    // Unlisted codes fall back to the Russian resource, the same as "ru". For example, "de" yields
    // russian. The chosen resource id reaches the menu as defaultLocale.
    val print = when (code) {
        "en" -> english
        "ru" -> russian
        "ka" -> georgian
        "kk" -> kazakh
        "bg" -> bulgarian
        "ro" -> romanian
        "hy" -> armenian
        "mn" -> mongolian
        else -> russian
    }

    // The flag is remembered across recompositions. Only the launcher callback sets it to true,
    // and both dialog actions set it back to false.
    val needShowErrorDialog = remember { mutableStateOf(false) }
    // The permission name is supplied by whoever calls launch on this launcher further down the
    // tree. A grant navigates straight to GetReceiptNav. A denial only raises the dialog.
    val launcher =
        rememberLauncherForActivityResult(contract = ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
            if (!isGranted) {
                needShowErrorDialog.value = true
            } else
                navController.navigate(GetReceiptNav)
        }

    // The Unit key makes checkCritical run once when the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.checkCritical()
    }

    DkeysComposeTheme {
        Surface(
            modifier = Modifier.fillMaxSize(),
            color = background
        ) {
            ProfileScreenContent(navController, viewModel, print, context, launcher)
        }
    }

    // The dialog is composed after the themed Surface and outside DkeysComposeTheme.
    if (needShowErrorDialog.value) {
        // The arguments are, in order: the dismiss action, the confirm action that opens settings,
        // and the message text.
        MakeErrorDialog(
            { needShowErrorDialog.value = false },
            {
                // Try the notification settings screen, then the MIUI variant, then the app details screen
                try {
                    // If no activity handles this intent, startActivity throws. The catch then
                    // moves on to the next screen.
                    val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                    ContextCompat.startActivity(context, intent, null)
                } catch (e: java.lang.Exception) {
                    try {
                        // This intent targets an explicit package and activity class by name. It
                        // works only where that component is installed; otherwise the final
                        // fallback runs.
                        val intent = Intent("miui.intent.action.NOTIFICATION_SETTINGS")
                        intent.setClassName(
                            "com.miui.notification",
                            "com.miui.notification.NotificationSettingsActivity"
                        )
                        intent.putExtra("extra_pkgname", context.packageName)
                        ContextCompat.startActivity(context, intent, null)
                    } catch (e: java.lang.Exception) {
                        try {
                            // The last fallback is the app's details page, addressed by a
                            // "package:" URI. If even this fails, the exception is only printed
                            // and nothing else is shown.
                            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                            intent.data = Uri.parse("package:${context.packageName}")
                            ContextCompat.startActivity(context, intent, null)
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                // This runs whichever branch succeeded, or if none did, so the dialog always
                // closes after the confirm action.
                needShowErrorDialog.value = false
            },
            stringResource(R.string.error_notification_denied)
        )
    }
}

/**
 * The profile menu as one lazy-list item, the app's version below it. The shared flag blocks a
 * second tap while a menu entry is opening; the text shared is the app's store page.
 */
@Composable
fun ProfileScreenContent(
    navController: NavController,
    viewModel: LogoutViewModel,
    defaultLocale: Int,
    context: Context,
    launcher: ManagedActivityResultLauncher<String, Boolean>
) {
    // The flag starts false and is shared with every button the menu item builds. Setting it to
    // true from one button blocks taps on all of them.
    val onClickButton = remember { mutableStateOf(false) }
    val url = "https://play.google.com/store/apps/details?id=${context.packageName}"
    // The item is constructed again on each recomposition of ProfileScreenContent, because it is
    // not remembered.
    val profileScreenItem = ProfileScreenItem(
        viewModel, onClickButton, navController, defaultLocale, context, launcher, url
    )
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = 20.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // This calls invoke with profileScreenItem as the receiver, inside this item's scope.
        item { with(profileScreenItem) { invoke() } }
        item {
            Text(
                text = setVersionText(context),
                modifier = Modifier.padding(top = 20.dp, bottom = 20.dp),
                color = white,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * The result is the version name followed by the version code in parentheses. For example, name
 * "1.4" with code 12 gives "1.4(12)". API 28 and up reads longVersionCode, and older releases read
 * the deprecated int versionCode, hence the Suppress.
 */
internal fun setVersionText(context: Context): String {
    val pi = context.packageManager.getPackageInfo(context.packageName, 0)
    @Suppress("DEPRECATION")
    return pi.versionName + "(${if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) pi.longVersionCode else pi.versionCode})"
}

/**
 * The top and bottom radii each round one pair of corners. With both left at 0.dp the button has
 * square corners.
 */
@Composable
fun SetAccountButtons(
    name: Int,
    image: Int,
    onClick: () -> Unit,
    topRadius: Dp = 0.dp,
    bottomRadius: Dp = 0.dp,
    subtitleRes: Int? = null,
    onClickButton: MutableState<Boolean>
) {
    val shape = RoundedCornerShape(
        topStart = topRadius,
        topEnd = topRadius,
        bottomEnd = bottomRadius,
        bottomStart = bottomRadius
    )
    // A tap is ignored while the shared flag is true. Otherwise the flag is set before onClick
    // runs, so a second tap arriving during the action is dropped.
    Button(
        onClick = {
            if (onClickButton.value) return@Button
            else {
                onClickButton.value = true
                onClick()
            }
        },
        modifier = Modifier
            .height(50.dp)
            .fillMaxWidth(0.95f),
        shape = shape,
        colors = ButtonColors(
            containerColor = darkBlue,
            contentColor = pink,
            disabledContainerColor = darkBlue,
            disabledContentColor = pink,
        )
    ) {
        // SpaceBetween pushes the icon-and-label group to the start and the subtitle-and-chevron
        // group to the end.
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth()
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(painter = painterResource(id = image), contentDescription = "some image")
                // Padding on an empty Spacer acts as a 5.dp horizontal gap between the image and
                // the label.
                Spacer(modifier = Modifier.padding(start = 5.dp))
                Text(
                    text = stringResource(id = name),
                    color = white,
                    textAlign = TextAlign.Start
                )
            }
            Row(
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The subtitle appears only when a resource id is given, and it is drawn at 0.2
                // alpha.
                if (subtitleRes != null) {
                    Text(
                        text = stringResource(id = subtitleRes),
                        modifier = Modifier.alpha(0.2f),
                        color = white
                    )
                }
                // The chevron drawable comes from the slider library's resources, not this
                // module's, and is drawn at 0.45 alpha.
                Icon(
                    painter = painterResource(id = com.aemerse.slider.R.drawable.ic_chevron_right),
                    contentDescription = "arrow",
                    modifier = Modifier.alpha(0.45f),
                    tint = white
                )
            }
        }
    }
}
