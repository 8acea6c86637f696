/*
 * Shows one opening link taken from the navigation data: the link is Base64-decoded, then
 * displayed with its end date above a back button and a delete button. Deleting goes through a
 * confirmation dialog that calls the view model's deleteLink. The outcome reaches the screen only
 * through the observed delOpenLinkSuccessful, showErrorDialog and errorText values. On success the
 * screen clears the flag and returns to key settings for the same codeKey. On failure it shows an
 * error dialog until that dialog is dismissed.
 */
package com.prinonex.key.ui.possibilities.screens.link

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import com.prinonex.key.R
import com.prinonex.key.nav.detailsNavigations.KeySettingsNav
import com.prinonex.key.nav.detailsNavigations.possibilitiesNavigations.openLinkNavigations.LinkDetailsNav
import com.prinonex.login.ui.utils.UniversalTopBar
import com.prinonex.key.ui.UniversalDialog
import com.prinonex.key.ui.possibilities.elements.DateTextCard
import com.prinonex.key.ui.possibilities.elements.LinkFieldCard
import com.prinonex.key.ui.possibilities.viewmodel.PossibilitiesViewModel
import com.prinonex.key.ui.theme.background
import com.prinonex.key.ui.theme.grayDark
import com.prinonex.key.ui.theme.redAlert
import com.prinonex.key.ui.theme.white

import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi

/**
 * The opt-in is needed because kotlin.io.encoding.Base64 is experimental. From navData the screen
 * uses the encoded link, dateEnd for display, codeKey for navigation and codeMp for deletion.
 */
@OptIn(ExperimentalEncodingApi::class)
@Composable
fun LinkDetailsScreen(
    navController: NavController,
    viewModel: PossibilitiesViewModel,
    navData: LinkDetailsNav
) {
    // This runs on every recomposition because it is not remembered. The same decoded string is
    // both shown in the card and passed to deleteLink, so the view model gets plain text rather
    // than the encoded value.
    val decodedLink = Base64.decode(navData.link).decodeToString()

    // Starts as false until the view model emits. A true value triggers the navigation further
    // down.
    val delOpenLinkSuccessful by viewModel.delOpenLinkSuccessful.observeAsState(false)
    // Held with remember, so it survives recomposition but is local to this screen instance.
    var showWarningDialog by remember { mutableStateOf(false) }
    // The error dialog needs this flag to be true and errorText to be non-empty.
    val errorWithRequest by viewModel.showErrorDialog.observeAsState(false)
    val errorText by viewModel.errorText.observeAsState(null)

    Surface(modifier = Modifier.fillMaxSize(), color = background) {
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                UniversalTopBar(
                    navController = navController,
                    title = stringResource(id = R.string.opening_by_link)
                )
            },
            bottomBar = {},
            containerColor = background,
        ) { paddingValues ->
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The top padding adds the Scaffold's top inset (the top bar) plus 15dp, so the
                // cards start below the bar. The bottom inset is ignored because bottomBar is
                // empty.
                Column(
                    modifier = Modifier
                        .padding(
                            start = 10.dp,
                            end = 10.dp,
                            top = paddingValues.calculateTopPadding() + 15.dp,
                            bottom = 0.dp
                        )
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    LinkFieldCard(
                        link = decodedLink
                    )

                    Spacer(modifier = Modifier.height(15.dp))

                    DateTextCard(
                        date = navData.dateEnd
                    )

                    // The weight gives this column the height left over after the two cards.
                    // Arrangement.Bottom then pins both buttons to the bottom of the screen.
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.Bottom,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Bottom) {
                            // Pops back to the KeySettingsNav entry for this codeKey and keeps
                            // that entry. If no matching entry is on the back stack, popBackStack
                            // returns false and nothing is removed.
                            Button(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(start = 2.dp, end = 2.dp, top = 0.dp, bottom = 10.dp),
                                onClick = {
                                    navController.popBackStack(KeySettingsNav(navData.codeKey), false)
                                },
                                shape = RoundedCornerShape(12.dp),
                                colors = ButtonDefaults.buttonColors(containerColor = white, disabledContainerColor = grayDark),
                                content = { Text(text = stringResource(id = R.string.back)) }
                            )
                        }
                        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Bottom) {
                            // Only opens the confirmation dialog; nothing is deleted until the
                            // user confirms there.
                            Button(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(start = 2.dp, end = 2.dp, top = 0.dp, bottom = 30.dp),
                                onClick = {
                                    showWarningDialog = true
                                },
                                shape = RoundedCornerShape(12.dp),
                                colors = ButtonDefaults.buttonColors(containerColor = white, disabledContainerColor = grayDark),
                                content = { Text(text = stringResource(id = R.string.delete)) }
                            )
                        }
                    }
                }
            }

            // An empty or null message suppresses the dialog, so the text passed with !! is
            // always non-null.
            if(errorWithRequest && !errorText.isNullOrEmpty()) {
                // Both buttons only clear the view model's flag, and errorText is left as it is.
                UniversalDialog(
                    message = errorText!!,
                    namePositiveButton = stringResource(id = R.string.saveBtn),
                    title = stringResource(id = R.string.error_title),
                    onNegativeClick = { viewModel.setShowErrorDialog(false) },
                    onPositiveClick = { viewModel.setShowErrorDialog(false) }
                )
            }

            // This check runs during composition. The flag is reset first so that the next
            // recomposition sees false and does not navigate a second time.
            if (delOpenLinkSuccessful) {
                viewModel.setDelOpenLink(false)
                // popUpTo with inclusive removes any existing key settings entry before the new
                // one for codeKey is pushed. As a result, only one key settings screen is left on
                // the stack.
                navController.navigate(KeySettingsNav(navData.codeKey)) {
                    popUpTo(KeySettingsNav::class) { inclusive = true }
                }
            }

            if (showWarningDialog) {
                // The positive button is coloured redAlert because it confirms deletion. It closes
                // the dialog before calling deleteLink with codeMp and the decoded link, and the
                // result comes back only through the observed flags.
                UniversalDialog(
                    message = stringResource(id = R.string.delete_link_message),
                    namePositiveButton = stringResource(id = R.string.yes),
                    title = stringResource(id = R.string.title_dialog),
                    2,
                    colorPositiveButton = redAlert,
                    nameNegativeButton = stringResource(id = R.string.no),
                    onNegativeClick = { showWarningDialog = false },
                    onPositiveClick = {
                        showWarningDialog = false
                        viewModel.deleteLink(navData.codeMp, decodedLink)
                    }
                )
            }
        }
    }
}
