/*
 * Lays out a dimmed, white-tinted logo with the version text under it at the top, and two buttons
 * pinned to the bottom. The privacy-policy button asks the view model for the language code,
 * passes that code back to the view model to get a link, and hands the link to the platform's URI
 * handler. The back button pops this screen off the navigation stack. By default the view model is
 * the one Hilt provides for the current owner, and callers may pass their own instead.
 */
package com.prinonex.key.ui.logout.aboutapp

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.prinonex.key.R
import com.prinonex.key.ui.logout.setVersionText
import com.prinonex.key.ui.logout.viewmodel.LogoutViewModel
import com.prinonex.key.ui.theme.background
import com.prinonex.key.ui.theme.darkBlue
import com.prinonex.key.ui.theme.white
import com.prinonex.login.ui.utils.UniversalTopBar

/**
 * The icon and the text are both dark blue, separated by an empty spacer that the 10 dp start
 * padding gives its width. They rely on the white button behind them for contrast.
 */
private val privacyPolicyLabel: @Composable RowScope.() -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_substract_18_21),
        contentDescription = null,
        tint = darkBlue
    )

    Spacer(modifier = Modifier.padding(start = 10.dp))

    Text(
        text = stringResource(id = R.string.privacy_policy),
        color = darkBlue,
        fontSize = 14.sp,
        textAlign = TextAlign.Center
    )
}

/**
 * The label uses the background colour, so it only shows on a button of a different colour, such
 * as the white one below.
 */
private val backLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(id = R.string.back),
        color = background,
        fontSize = 15.sp
    )
}

/**
 * About the app: the logo and the app's version, the privacy policy (the document in the app's
 * language, opened in the browser) and a way back.
 */
@Composable
fun AboutTheAppScreen(
    navController: NavController,
    viewModel: LogoutViewModel = hiltViewModel()
) {
    // The context is needed only to build the version text.
    val context = LocalContext.current
    // The policy link is handed to whatever the platform uses to open URIs.
    val uriHandler = LocalUriHandler.current

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = { UniversalTopBar(navController, stringResource(R.string.about_app)) },
        containerColor = background
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The logo is tinted white, and alpha 0.6 dims it against the background.
            Image(
                painter = painterResource(id = com.prinonex.core.R.drawable.logo_d_keys_white),
                contentDescription = "logo dKeys",
                modifier = Modifier
                    .padding(top = 30.dp)
                    .alpha(0.6f),
                colorFilter = ColorFilter.tint(color = white)
            )
            // The version string comes from setVersionText, which needs the context.
            Text(
                text = setVersionText(context),
                modifier = Modifier.padding(top = 10.dp),
                color = white,
                textAlign = TextAlign.Center
            )
            // A nested full-size column arranged to the bottom pins both buttons to the foot of
            // the screen, while the logo and version stay at the top.
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Both view-model calls run when the button is clicked, not when the screen is
                // composed.
                Button(
                    onClick = {
                        uriHandler.openUri(viewModel.getLinkLanguage(viewModel.getLanguageCode()))
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 12.dp, end = 12.dp, bottom = 10.dp),
                    shape = RoundedCornerShape(12.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = white),
                    content = privacyPolicyLabel
                )
                // A plain pop, which returns to whichever screen opened this one.
                Button(
                    onClick = { navController.popBackStack() },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 12.dp, end = 12.dp, bottom = 40.dp),
                    shape = RoundedCornerShape(12.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = white),
                    content = backLabel
                )
            }
        }
    }
}
