/*
 * Shows a stored call-opening entry for a key and lets the user return to the key's settings or
 * delete the entry. The entry's data arrives entirely in the navigation argument. Deletion is the
 * only work sent to PossibilitiesViewModel, and its result comes back through three observed
 * LiveData values: a success flag, an error flag and an error text. The flow runs from the delete
 * button to a local confirmation dialog, then to deleteOpenCall. From there it either reaches the
 * success flag, which is cleared before navigating to KeySettingsNav, or the error dialog, whose
 * buttons both clear the error flag.
 */
package com.prinonex.key.ui.possibilities.screens.call

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Icon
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import com.prinonex.key.R
import com.prinonex.key.nav.detailsNavigations.KeySettingsNav
import com.prinonex.key.nav.detailsNavigations.possibilitiesNavigations.openCallNavigations.PreviewOpenCallScreenNav
import com.prinonex.login.ui.utils.UniversalTopBar
import com.prinonex.key.ui.UniversalDialog
import com.prinonex.key.ui.detail.fragment.elements.getExpirationKeyDate
import com.prinonex.key.ui.possibilities.elements.CallFieldCard
import com.prinonex.key.ui.possibilities.elements.CallHintCard
import com.prinonex.key.ui.possibilities.elements.NumberConfigDetails
import com.prinonex.key.ui.possibilities.viewmodel.PossibilitiesViewModel
import com.prinonex.key.ui.theme.background
import com.prinonex.key.ui.theme.grayDark
import com.prinonex.key.ui.theme.pink
import com.prinonex.key.ui.theme.redAlert
import com.prinonex.key.ui.theme.white

@Composable
fun NumberPreviewScreen(navController: NavController, viewModel: PossibilitiesViewModel, navData: PreviewOpenCallScreenNav){
    // The prefix passed is the first three characters of childMobile, so childMobile must hold at
    // least three characters or substring throws before anything is drawn.
    val formattedNumber = viewModel.getFormattedNumber(navData.childMobile,navData.childMobile.substring(0, 3))
    // Plain remember keeps the dialog flag across recompositions but not across configuration
    // changes or process recreation, so a rotation closes an open confirmation.
    var showWarningDialog by remember { mutableStateOf(false) }

    // observeAsState(false) reads false until the LiveData first emits. The error text has no
    // initial value and starts as null.
    val delOpenCallSuccessful by viewModel.delOpenLinkSuccessful.observeAsState(false)
    val showErrorDialog by viewModel.showErrorDialog.observeAsState(false)
    val textError by viewModel.errorText.observeAsState()

    Surface(modifier = Modifier.fillMaxSize(), color = background) {
        Scaffold(modifier = Modifier.fillMaxSize(),
            topBar = {
                UniversalTopBar(
                    navController,
                    stringResource(R.string.opening_by_call)
                )
            },
            bottomBar = {},
            containerColor = background) { paddingValues ->

            val topPadding = paddingValues.calculateTopPadding()

            // The top padding adds 20dp to the Scaffold's own inset, so the cards start 20dp below
            // the top bar. The bottom inset is ignored because bottomBar is empty.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(start = 12.dp, end = 12.dp, top = topPadding + 20.dp, bottom = 0.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                CallHintCard()

                Spacer(modifier = Modifier.padding(10.dp))
                // ifEmpty falls back only for a zero-length nickname, so a nickname of spaces is
                // still shown as is.
                val nickname = navData.nickname.ifEmpty { stringResource(id = R.string.unknown) }
                val expirationDate = getExpirationKeyDate(navData.dateEnd, LocalContext.current)
                NumberConfigDetails(formattedNumber, nickname, expirationDate)

                Spacer(modifier = Modifier.padding(10.dp))
                CallFieldCard(
                    navData.numberSluice, navData.codeMP, navData.address
                )

                // Weight 0.95f gives this column most of the height left after the cards, and
                // Arrangement.Bottom pins both buttons to its lower edge.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(0.95f),
                    verticalArrangement = Arrangement.Bottom,
                    horizontalAlignment = Alignment.Start
                ) {
                    Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Bottom) {
                        Button(
                            onClick = {
                                navController.navigate(KeySettingsNav(navData.codeKey)) {
                                    // popUpTo with inclusive removes the existing settings entry
                                    // and everything above it before the new one is pushed, so
                                    // only one settings screen remains and back does not return
                                    // here. The save button calls nothing on the view model.
                                    popUpTo(KeySettingsNav::class) { inclusive = true }
                                }
                            },
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(bottom = 10.dp),
                            shape = RoundedCornerShape(12.dp),
                            colors = ButtonDefaults.buttonColors(containerColor = white, disabledContainerColor = grayDark)
                        ) {
                            Text(stringResource(R.string.saveBtn))
                        }
                    }

                    Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Bottom) {
                        // This button only raises the confirmation flag, so nothing is deleted
                        // until the dialog's positive action runs.
                        Button(
                            onClick = { showWarningDialog = true },
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(bottom = 30.dp),
                            shape = RoundedCornerShape(12.dp),
                            colors = ButtonDefaults.buttonColors(containerColor = white, disabledContainerColor = grayDark)
                        ) {
                            // The icon has no contentDescription, so accessibility services skip
                            // it and the label that follows carries the meaning.
                            Icon(
                                painter = painterResource(id = R.drawable.ic_stash_14x17),
                                contentDescription = null,
                                tint = pink
                            )
                            Spacer(modifier = Modifier.width(10.dp))
                            Text(
                                text = stringResource(R.string.delete_call_button),
                                color = pink
                            )
                        }
                    }
                }
            }

            // This check runs during composition. The view model is asked to clear the flag before
            // navigating so that a later recomposition reading false does not navigate a second
            // time. The navigation repeats the save button's popUpTo.
            if (delOpenCallSuccessful == true){
                viewModel.setDelOpenLink(false)
                navController.navigate(KeySettingsNav(navData.codeKey)) {
                    popUpTo(KeySettingsNav::class) { inclusive = true }
                }
            }

            // The four strings are resolved here because stringResource is a composable and cannot
            // be called inside the click lambdas.
            if (showWarningDialog) {
                val title = stringResource(id = R.string.title_dialog)
                val text = stringResource(id = R.string.delete_call_warning)
                val confirmButtonText = stringResource(id = R.string.yes)
                val dismissButtonText = stringResource(id = R.string.no)

                // The positive action hides the dialog first, then passes codeMP, childMobile and
                // dateEnd to deleteOpenCall. Its outcome reaches this screen only through the
                // success or error LiveData observed above.
                UniversalDialog(
                    message = text,
                    namePositiveButton = confirmButtonText,
                    title = title,
                    2,
                    nameNegativeButton = dismissButtonText,
                    onNegativeClick = {
                        showWarningDialog = false
                    },
                    onPositiveClick = {
                        showWarningDialog = false

                        viewModel.deleteOpenCall(navData.codeMP,navData.childMobile,navData.dateEnd)
                    },
                    redAlert
                )
            }

            // Both conditions must hold. A raised error flag with a null or empty text shows
            // nothing and leaves the flag set.
            if (showErrorDialog == true && !textError.isNullOrEmpty()) {
                val errorTitle = stringResource(id = R.string.error_title)
                val confirmButtonText = stringResource(id = R.string.saveBtn)

                // The !! is needed because a delegated local cannot be smart-cast, and the
                // condition above has already excluded null. The confirm button reuses the save
                // label, and both buttons only clear the error flag.
                UniversalDialog(
                    message = textError!!,
                    namePositiveButton = confirmButtonText,
                    title = errorTitle,
                    onNegativeClick = { viewModel.setShowErrorDialog(false) },
                    onPositiveClick = { viewModel.setShowErrorDialog(false) }
                )
            }
        }
    }
}
