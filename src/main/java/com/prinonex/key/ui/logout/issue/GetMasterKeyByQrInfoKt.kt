/*
 * Shows a confirmation screen before a master key is issued from QR data. It lists address,
 * apartment and location code from navData, shows an info text with a link-coloured span, and a
 * button that sends all navData fields to regKeyActivation14Code. The ViewModel drives the rest:
 * uiState.isLoading disables the button and swaps its label for a spinner. uiState.isError opens a
 * dialog, and returnToKeyList triggers navigation back to the key list.
 */
package com.prinonex.key.ui.logout.issue

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.prinonex.key.R
import com.prinonex.key.nav.elementsNavigations.KeyListNav
import com.prinonex.login.ui.utils.UniversalTopBar
import com.prinonex.key.nav.profileNavigations.profileComponents.masterKey.GetMasterKeyByQrInfoNav
import com.prinonex.key.ui.UniversalDialog
import com.prinonex.key.ui.logout.issue.viewModel.GetMasterKeyByQrInfoViewModel
import com.prinonex.key.ui.theme.background
import com.prinonex.key.ui.theme.colorTextLink
import com.prinonex.key.ui.theme.gray
import com.prinonex.key.ui.theme.pink
import com.prinonex.key.ui.theme.shape
import com.prinonex.key.ui.theme.white

@Composable
fun GetMasterKeyByQrInfo(navController: NavController, navData: GetMasterKeyByQrInfoNav) {
    val viewModel: GetMasterKeyByQrInfoViewModel = hiltViewModel()

    // The initial value is false, so nothing navigates before the LiveData emits.
    val returnKeysList = viewModel.returnToKeyList.observeAsState(false)

    // These labels are formatted with an empty argument; each value is shown in the table's second
    // column instead.
    val address = stringResource(R.string.address_record, "")
    val apartment = stringResource(R.string.apartment_number)
    val codeMP = stringResource(R.string.code_location_this_key, "")

    // List order sets row order: address, apartment, location code.
    val table = listOf(
        Pair(address, navData.address),
        Pair(apartment, navData.room),
        Pair(codeMP, navData.codeMp),
    )

    val info1 = stringResource(R.string.info_when_issuing_master_key_1)
    val info2 = stringResource(R.string.info_when_issuing_master_key_2)
    val info3 = stringResource(R.string.info_when_issuing_master_key_3)
    val refactoringInfoKey = refactoringText(info1, info2, info3)

    val uriHandler = LocalUriHandler.current
    // The resulting string is passed as-is to openUri when the info text is clicked.
    val language = viewModel.getLinkLanguage(viewModel.getLanguageApp())

    val uiState = viewModel.uiState.collectAsStateWithLifecycle()

    // The flag is cleared before navigating, so a later recomposition does not navigate a second
    // time. popUpTo(0) empties the back stack, so Back cannot return to this screen.
    if (returnKeysList.value) {
        viewModel.setReturnToKeyList(false)
        navController.navigate(KeyListNav(false, false, true)) { popUpTo(0) }
    }

    // Any non-empty error text shows the dialog. Pressing its button sets the error back to empty,
    // which removes the dialog on the next recomposition.
    if (uiState.value.isError != "") {
        UniversalDialog(uiState.value.isError, stringResource(R.string.next_btn), onPositiveClick = { viewModel.setIsError("") })
    }

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = { UniversalTopBar(navController, stringResource(R.string.get_master_key)) },
        bottomBar = {},
        containerColor = background
    ) { paddingsValues ->
        Box(modifier = Modifier
            .fillMaxSize()
            .padding(paddingsValues), contentAlignment = Alignment.TopStart
        ) {
            // The table card sits in the centre of the Box, while the info text and button are
            // anchored separately at the bottom.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 10.dp, end = 10.dp, bottom = 20.dp)
                    .background(white, shape.medium)
                    .align(Alignment.Center),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Each pair becomes one TableRow with the label as title and the navData value as
                // description.
                table.forEachIndexed { index, pair ->
                    TableRow(pair.first, pair.second)
                    /**  разделитель не надо рисовать после последней строки */
                    if (index != table.lastIndex) HorizontalDivider(Modifier, 1.dp, gray)
                }
            }
            Spacer(Modifier.height(20.dp))
            // BottomCenter alignment keeps the info text and button at the bottom edge whatever
            // the table's height.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 10.dp, end = 10.dp, bottom = 30.dp)
                    .align(Alignment.BottomCenter),
                verticalArrangement = Arrangement.Bottom, horizontalAlignment = Alignment.Start
            ) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // The clickable modifier covers the whole text, not only the link-coloured
                    // span, so a tap anywhere opens the link.
                    BasicText(
                        modifier = Modifier.clickable { uriHandler.openUri(language) },
                        color = { white },
                        text = refactoringInfoKey,
                        style = TextStyle(textAlign = TextAlign.Center)
                    )
                }
                Spacer(Modifier.height(5.dp))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top,
                ) {
                    // Every field comes from navData; nothing entered on this screen is sent.
                    Button(
                        onClick = {
                            viewModel.regKeyActivation14Code(
                                navData.address, navData.house, navData.entrance, navData.room,
                                navData.codeReg, navData.codeMp, navData.pin
                            )
                        },
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 0.dp, vertical = 0.dp),
                        enabled = !uiState.value.isLoading,
                        shape = RoundedCornerShape(12.dp),
                        colors = ButtonDefaults.buttonColors(pink)
                    ) {
                        // While loading, the spinner replaces the label inside the same button.
                        if (uiState.value.isLoading)
                            CircularProgressIndicator(Modifier.size(16.dp), pink)
                        else Text(
                            stringResource(R.string.next_btn), Modifier.padding(start = 10.dp), background,
                            fontSize = 15.sp)
                    }
                }
            }
        }
    }
}

/**
 * Lays out a two-column row. The weights 0.5 and 1 give the title about one third and the
 * description about two thirds of the width left after padding, so long values wrap in the wider
 * column.
 */
@Composable
private fun TableRow(title: String, description: String) {
    Row (modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically)
    {
        Column(modifier = Modifier
            .padding(10.dp)
            .weight(0.5f), verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start)
        {
            Text(title, fontSize = 16.sp, fontWeight = FontWeight.Bold)
        }
        Column(modifier = Modifier
            .padding(10.dp)
            .weight(1f), verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start)
        {
            Text(description, fontSize = 15.sp, )
        }
    }
}

/**
 * Joins the three parts with single spaces and gives only the middle part the link colour. For
 * example, "Read", "the policy", "here" becomes "Read the policy here", with "the policy"
 * coloured.
 */
private fun refactoringText(info1: String, info2: String, info3: String): AnnotatedString {
    return buildAnnotatedString {
        append("$info1 ")
        // The annotation is pushed before info2 and popped right after it, so its range covers
        // exactly the coloured span and none of the surrounding text.
        pushStringAnnotation(tag = "URL", annotation = "privacy_policy")
        withStyle(style = SpanStyle(color = colorTextLink)) {
            append(info2)
        }
        pop()
        append(" $info3")
    }
}
