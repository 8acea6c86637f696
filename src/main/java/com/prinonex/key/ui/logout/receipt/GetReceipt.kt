/*
 * Collects a room number in a gray card and passes the text as the argument of the QR scanner's
 * route. The text field and its length limit are handled by CreateTextField; this screen only
 * holds the current value and replaces it on each change. The only condition on Next is that the
 * field is not empty, so the scanner receives the text exactly as it was typed.
 */
package com.prinonex.key.ui.logout.receipt

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.prinonex.key.R
import com.prinonex.key.nav.profileNavigations.profileComponents.getReceipt.QrScannerReceiptNav
import com.prinonex.key.ui.logout.issue.elements.CreateTextField
import com.prinonex.key.ui.theme.background
import com.prinonex.key.ui.theme.black
import com.prinonex.key.ui.theme.gray
import com.prinonex.key.ui.theme.shape
import com.prinonex.key.ui.theme.white
import com.prinonex.login.ui.utils.UniversalTopBar

/**
 * The next-button label in the background colour at 15 sp.
 */
private val nextLabel: @Composable RowScope.() -> Unit =
    { Text(text = stringResource(R.string.next_btn), color = background, fontSize = 15.sp) }

/**
 * "Get a receipt": the apartment number is entered, Next opens the QR scanner for it.
 */
@Composable
fun GetReceipt(navController: NavController) {
    // The value is kept as a TextFieldValue, so the cursor and selection travel with the text.
    // Compose constrains the selection to the text's length, which leaves it at 0 while the text
    // is empty. The value is held with remember, so it does not outlive the composition; a
    // configuration change empties it.
    var numberRoom by remember { mutableStateOf(TextFieldValue(text = "", selection = TextRange(3))) }

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = { UniversalTopBar(navController, stringResource(R.string.get_receipt)) },
        containerColor = background
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The inner card fills the width minus 10 dp on each side, with a gray background in
            // the theme's medium shape.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 10.dp, end = 10.dp)
                    .background(color = gray, shape = shape.medium),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = stringResource(R.string.enter_number_room),
                    modifier = Modifier.padding(top = 10.dp),
                    color = black,
                    textAlign = TextAlign.Center
                )
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(10.dp),
                    horizontalArrangement = Arrangement.Center
                ) {
                    // maxLength = 3 caps the entry, so a value such as "1234" cannot be typed in
                    // full. The string "000" is passed to CreateTextField as it stands.
                    CreateTextField(
                        text = numberRoom,
                        onValueChange = { numberRoom = it },
                        maxLength = 3,
                        stringRes = "000"
                    )
                }
            }
            Spacer(modifier = Modifier.height(15.dp))
            // The route carries the raw text, for example "12". QrScannerReceipt later compares
            // that text with the scanned room field as a number.
            Button(
                onClick = { navController.navigate(QrScannerReceiptNav(numberRoom.text)) },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 10.dp, end = 10.dp),
                enabled = numberRoom.text.isNotEmpty(),
                shape = RoundedCornerShape(12.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = white,
                    disabledContainerColor = gray.copy(alpha = 0.7f)
                ),
                content = nextLabel
            )
        }
    }
}
