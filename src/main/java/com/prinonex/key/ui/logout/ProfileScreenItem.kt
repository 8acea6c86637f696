/*
 * Builds the profile screen's body as one lazy-list item: a tinted logo, the user's formatted
 * phone number, a "Comunity Account" button, and a column of menu entries. Each entry either
 * navigates to a profile sub-screen or shares the url. The class keeps its collaborators in
 * constructor fields and exposes the UI through an invoke operator on LazyItemScope. The
 * MutableState onClickButton is passed to the account button and to every SetAccountButtons entry.
 * Only the account button sets it to true, while the preferences and share actions set it back to
 * false.
 */
package com.prinonex.key.ui.logout

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import com.prinonex.key.R
import com.prinonex.key.nav.profileNavigations.profileComponents.AboutTheAppScreenNav
import com.prinonex.key.nav.profileNavigations.profileComponents.CacheSettingsNav
import com.prinonex.key.nav.profileNavigations.profileComponents.LanguageScreenNav
import com.prinonex.key.nav.profileNavigations.profileComponents.LogoutProfileScreenNav
import com.prinonex.key.nav.profileNavigations.profileComponents.SettingsNav
import com.prinonex.key.nav.profileNavigations.profileComponents.SupportScreenNav
import com.prinonex.key.nav.profileNavigations.profileComponents.getReceipt.GetReceiptNav
import com.prinonex.key.nav.profileNavigations.profileComponents.masterKey.ConnectionTypeScreenNav
import com.prinonex.key.ui.logout.viewmodel.LogoutViewModel
import com.prinonex.key.ui.theme.darkBlue
import com.prinonex.key.ui.theme.pink
import com.prinonex.key.ui.theme.white

/**
 * Holds what the invoke body needs. defaultLocale is passed as subtitleRes to the language entry,
 * so it must be a string resource id. context serves both the notification-permission check and
 * starting the share chooser. launcher receives the permission name when that permission is
 * missing. url is the exact text placed in the share intent.
 */
class ProfileScreenItem(
    private val viewModel: LogoutViewModel,
    private val onClickButton: MutableState<Boolean>,
    private val navController: NavController,
    private val defaultLocale: Int,
    private val context: Context,
    private val launcher: ManagedActivityResultLauncher<String, Boolean>,
    private val url: String
) {

    /**
     * As a member extension, this can only be called where both a ProfileScreenItem instance and a
     * LazyItemScope receiver are in scope. The scope itself is not used in the body.
     */
    @Composable
    operator fun LazyItemScope.invoke() {
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // The drawable comes from the core module's resources, not this module's R. It is
            // tinted white and drawn at 60% opacity.
            Image(
                painter = painterResource(id = com.prinonex.core.R.drawable.logo_d_keys_white),
                contentDescription = "logo dKeys",
                modifier = Modifier.alpha(0.6f),
                colorFilter = ColorFilter.tint(color = white)
            )

        }

        Spacer(modifier = Modifier.padding(top = 10.dp))



        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // Reads viewModel.formatPhone during composition and inserts it into the
            // your_phone_number_is template. The string is resolved through LocalContext.current
            // rather than the context field.
            Text(
                text = LocalContext.current.getString(
                    R.string.your_phone_number_is,
                    viewModel.formatPhone
                ),
                color = white,
                textAlign = TextAlign.Center,
            )
        }

        Spacer(modifier = Modifier.padding(top = 10.dp))

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 20.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            Button(
                onClick = {
                    if (!onClickButton.value) {
                        onClickButton.value = true
                        navController.navigate(LogoutProfileScreenNav)
                    }
                },
                modifier = Modifier
                    .fillMaxWidth(0.95f),
                shape = RoundedCornerShape(12.dp),
                colors = ButtonColors(
                    containerColor = darkBlue,
                    contentColor = pink,
                    disabledContainerColor = darkBlue,
                    disabledContentColor = pink
                ),
            ) {
                Text(
                    text = "Comunity Account", Modifier
                        .padding(top = 5.dp, bottom = 5.dp)
                        .alpha(0.6f), fontSize = 14.sp
                )
            }

        }

        // Entries are stacked with 2.dp spacers between them, so together they read as a single
        // rounded group.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Only the first entry passes topRadius and only the last passes bottomRadius, both
            // 12.dp. The entries in between use the defaults.
            SetAccountButtons(
                R.string.tech_corner,
                R.drawable.ic_support_30_30,
                {
                    navController.navigate(SupportScreenNav)
                },
                topRadius = 12.dp,
                onClickButton = onClickButton
            )

            Spacer(modifier = Modifier.padding(top = 2.dp))
            SetAccountButtons(
                R.string.get_main_key,
                R.drawable.key_icon_30,
                { navController.navigate(ConnectionTypeScreenNav) },
                onClickButton = onClickButton
            )

            Spacer(modifier = Modifier.padding(top = 2.dp))
            SetAccountButtons(
                R.string.preferences,
                R.drawable.ic_privacy_30x30,
                {
                    // Among this file's lambdas, only this one and the share action reset
                    // onClickButton. They do it after starting their action, which re-arms the
                    // account button's guard.
                    navController.navigate(SettingsNav)
                    onClickButton.value = false
                },
                onClickButton = onClickButton
            )

            Spacer(modifier = Modifier.padding(top = 2.dp))
            SetAccountButtons(
                R.string.get_receipt,
                R.drawable.ic_receipt_30x30,
                {
                    // On Android 13+ the receipt screen needs the notification permission first
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        // The when subject is the PERMISSION_GRANTED constant, so the first branch
                        // matches only when checkSelfPermission returns that value. Any other
                        // result falls through to else.
                        when (PackageManager.PERMISSION_GRANTED) {
                            ContextCompat.checkSelfPermission(
                                context,
                                Manifest.permission.POST_NOTIFICATIONS
                            ) -> {
                                navController.navigate(GetReceiptNav)
                            }
                            else -> launcher.launch(Manifest.permission.POST_NOTIFICATIONS)
                        }
                    } else {
                        // Below Android 13, POST_NOTIFICATIONS is not a runtime permission, so no
                        // check is made and the tap navigates directly.
                        navController.navigate(GetReceiptNav)
                    }
                },
                onClickButton = onClickButton
            )

            Spacer(modifier = Modifier.padding(top = 2.dp))
            SetAccountButtons(
                R.string.language,
                R.drawable.ic_language_30x30,
                { navController.navigate(LanguageScreenNav) },
                subtitleRes = defaultLocale,
                onClickButton = onClickButton
            )

            Spacer(modifier = Modifier.padding(top = 2.dp))
            SetAccountButtons(
                R.string.data_and_memory,
                R.drawable.ic_data_and_memory_30x30,
                {
                    navController.navigate(CacheSettingsNav)
                },
                onClickButton = onClickButton
            )

            Spacer(modifier = Modifier.padding(top = 2.dp))
            SetAccountButtons(
                R.string.about_app,
                R.drawable.ic_info_30x30,
                {
                    navController.navigate(AboutTheAppScreenNav)
                },
                onClickButton = onClickButton
            )

            Spacer(modifier = Modifier.padding(top = 2.dp))
            SetAccountButtons(
                R.string.action_share,
                R.drawable.ic_baseline_share_30x30,
                {
                    // Builds a plain-text ACTION_SEND intent whose only extra is the url. Wrapping
                    // it in createChooser makes the system show an app picker titled "Share To:"
                    // instead of opening a default handler.
                    val intent = Intent(Intent.ACTION_SEND)
                    intent.putExtra(Intent.EXTRA_TEXT, url)
                    intent.type = "text/plain"
                    context.startActivity(Intent.createChooser(intent, "Share To:"))
                    // Runs right after startActivity returns, which is before the user picks a
                    // target or cancels the chooser.
                    onClickButton.value = false
                },
                bottomRadius = 12.dp,
                onClickButton = onClickButton
            )
        }
    }

}
