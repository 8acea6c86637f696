/*
 * Lets the user pick how many hours a link should last, asks the view model to create an opening
 * link for codeMp, and then opens the link details screen. The chosen hours live in local
 * remembered state and are passed to addOpenLink when Create is tapped. The view model replies
 * through LiveData. When showNextScreen turns true, the link is Base64-encoded, the flag is
 * cleared and navigation goes to LinkDetailsNav. A separate error flag and text from the same view
 * model show a dialog, and both of its buttons clear that flag.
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
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.prinonex.key.R
import com.prinonex.key.nav.detailsNavigations.possibilitiesNavigations.openLinkNavigations.LinkDetailsNav
import com.prinonex.login.ui.utils.UniversalTopBar
import com.prinonex.key.ui.UniversalDialog
import com.prinonex.key.ui.possibilities.elements.LinkHintCard
import com.prinonex.key.ui.possibilities.elements.SliderCard
import com.prinonex.key.ui.possibilities.viewmodel.PossibilitiesViewModel
import com.prinonex.key.ui.theme.background
import com.prinonex.key.ui.theme.grayDark
import com.prinonex.key.ui.theme.white
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi

/**
 * The opt-in is required because kotlin.io.encoding.Base64, used below to encode the link, is
 * marked experimental.
 */
@OptIn(ExperimentalEncodingApi::class)
@Composable
fun CreateLinkScreen(
    navController: NavController,
    viewModel: PossibilitiesViewModel,
    codeMp: String,
    codeKey: String
){

    // Holds the hour count as text, starting at "1" to match the first slider step, and is sent
    // unchanged to addOpenLink.
    val hours = remember { mutableStateOf("1") }
    // Maps slider positions to hour counts, so position 2 gives "6". Only keys 0 to 4 have an
    // entry.
    val mapOfHours = remember { mapOf(0 to "1", 1 to "3", 2 to "6", 3 to "12", 4 to "24") }
    val showNextScreen = viewModel.showNextScreen.observeAsState(false)
    val link = viewModel.link.observeAsState()
    val dateEnd = viewModel.dateEnd.observeAsState()

    //error
    val showErrorDialog = viewModel.showErrorDialog.observeAsState(false)
    val textError = viewModel.errorText.observeAsState(null)

    Surface(modifier = Modifier.fillMaxSize(), color = background) {
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = { UniversalTopBar(navController = navController, title = stringResource(R.string.opening_by_link)) },
            bottomBar = {},
            containerColor = background) { paddingValues ->
            Column(
                modifier = Modifier
                    .padding(
                        start = 10.dp,
                        top = paddingValues.calculateTopPadding() + 15.dp,
                        end = 10.dp
                    )
                    .fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                // The slider reports a position index, which is looked up in mapOfHours, so hours
                // holds the hour text rather than the index.
                SliderCard(
                    title = stringResource(R.string.time_change),
                    subtitle = stringResource(R.string.time_selector_hint),
                    onValueChange = {
                        hours.value = mapOfHours[it].toString()
                        if (hours.value == "0") hours.value = "1"
                    }
                )

                Spacer(modifier = Modifier.height(15.dp))

                LinkHintCard()

                // weight(1f) lets the row take the column's remaining height, and bottom alignment
                // keeps the button near the bottom of the screen.
                Row (
                    modifier = Modifier.weight(1f),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Bottom
                ){
                    // The click only starts the request. The screen reacts later, through
                    // showNextScreen or the error state, not through a return value.
                    Button(
                        onClick = { viewModel.addOpenLink(codeMp, hours.value)  },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 2.dp, end = 2.dp, bottom = 30.dp),
                        shape = RoundedCornerShape(12.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = white, disabledContainerColor = grayDark),
                    ){
                        Text(stringResource(R.string.create))
                    }
                }
            }
        }

        // This navigation runs during composition. Clearing the flag before navigating stops the
        // next recomposition from navigating again.
        if (showNextScreen.value){
            // If link is null, toString() produces "null" and that text is encoded. Encoding means
            // the route carries only Base64 characters instead of the raw link.
            val linkCode = Base64.Default.encode(link.value.toString().encodeToByteArray())
            viewModel.setShowNextScreen(false)
            // If dateEnd has no value, a fixed placeholder string is passed so the route always
            // receives a date text.
            navController.navigate(
                route = LinkDetailsNav(
                    codeMp = codeMp,
                    codeKey = codeKey,
                    link = linkCode,
                    dateEnd = dateEnd.value ?: "00:00 00.00.00"
                )
            )
        }

        // The dialog appears only when the flag is set and the text is non-empty, so the !! on the
        // message cannot fail here.
        if (showErrorDialog.value && !textError.value.isNullOrEmpty()){
            UniversalDialog(
                title = stringResource(R.string.error_title),
                message = textError.value!!,
                namePositiveButton = stringResource(R.string.saveBtn),
                onPositiveClick = { viewModel.setShowErrorDialog(false) },
                onNegativeClick = { viewModel.setShowErrorDialog(false) }
            )
        }
    }
}
