/*
 * Renders one address as a card showing the address line, a label/value table, a link to the
 * organisation's contacts, and up to four action buttons picked by "1" flags in the
 * DataAddressDto. The BALANCE, SVERKA and PAYMENT buttons each call viewModel.getOpportunity with
 * their type constant and two callbacks. The success callback stores the type and opens a dialog
 * whose text is chosen from that type. The error callback stores the message and opens an error
 * dialog. The application button navigates to ApplicationsStepOneNav with the address fields, or
 * shows a toast when a required field is empty. Dialog flags and texts are remembered per card, so
 * each card drives its own dialogs.
 */
package com.prinonex.key.ui.logout.addresses.elements

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withLink
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.prinonex.core.data.remote.entity.mdeDto.DataAddressDto
import com.prinonex.key.R
import com.prinonex.key.nav.myAddressNavigations.ApplicationsStepOneNav
import com.prinonex.key.ui.UniversalDialog
import com.prinonex.key.ui.logout.addresses.viewModel.AddressesViewModel
import com.prinonex.key.ui.theme.gray
import com.prinonex.key.ui.theme.lightBlue
import com.prinonex.key.ui.theme.shape
import com.prinonex.key.ui.theme.white

/**
 * These type constants do two jobs: each is sent to getOpportunity as typeOpportunity, and after
 * success it is stored locally so the when below can pick the matching dialog text.
 */
private const val BALANCE = "Balance"
private const val SVERKA = "Sverka"
private const val PAYMENT = "Payment"

@Composable
fun AddressCard(
    viewModel: AddressesViewModel,
    values: PaddingValues = PaddingValues(10.dp),
    address: DataAddressDto,
    navController: NavController
) {


    // Remembered state objects outlive recomposition, and writing their value recomposes the card,
    // which is how the callbacks make the dialogs at the bottom appear or disappear.
    var showSuccessDialog = remember { mutableStateOf(false) }
    var showErrorDialog = remember { mutableStateOf(false) }
    // Holds the last type that succeeded and is written only by a success callback; messageDialog
    // is derived from it on every recomposition.
    val typeOpportunity = remember { mutableStateOf("") }
    val messageDialog = remember { mutableStateOf("") }
    val errorMessage = remember { mutableStateOf("") }

    val uriHandler = LocalUriHandler.current
    val context = LocalContext.current

    // The success dialog text depends on the requested opportunity type
    messageDialog.value = when {
        // The when tests whether a constant contains the stored value and uses the first branch
        // that matches. For example, after SVERKA succeeds, BALANCE.contains("Sverka") is false
        // and SVERKA.contains("Sverka") is true, so sverka_dialog is formatted with address, room,
        // personalAccount and organisation.
        BALANCE.contains(typeOpportunity.value) -> stringResource(
            R.string.balance_dialog, address.address, address.room, address.personalAccount, address.organisation
        )

        SVERKA.contains(typeOpportunity.value) -> stringResource(
            R.string.sverka_dialog, address.address, address.room, address.personalAccount, address.organisation
        )

        PAYMENT.contains(typeOpportunity.value) -> stringResource(
            R.string.payment_dialog, address.address, address.room, address.personalAccount, address.organisation
        )

        else -> ""
    }

    // White rounded background with caller-supplied padding, 10dp on each side by default; the
    // children below stack top to bottom.
    Column(
        modifier = Modifier
            .background(
                color = white, shape = shape.medium
            )
            .padding(values),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(R.drawable.ic_pin_blue_50), contentDescription = null
            )
            Spacer(Modifier.padding(start = 10.dp))
            Text(address.address)
        }
        Spacer(Modifier.padding(top = 20.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top
        ) {
            // The label column and the value column beside it line up row by row only through
            // their matching spacers, so a row added or removed in one column must also change in
            // the other.
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    stringResource(R.string.code_address), fontWeight = FontWeight.Bold
                )
                Spacer(Modifier.padding(top = 5.dp))
                Text(
                    stringResource(R.string.apartment_number), fontWeight = FontWeight.Bold
                )
                Spacer(Modifier.padding(top = 5.dp))
                Text(
                    stringResource(R.string.personal_account), fontWeight = FontWeight.Bold, textAlign = TextAlign.Start
                )
                Spacer(Modifier.padding(top = 5.dp))
                Text(
                    stringResource(R.string.intercom_serve), fontWeight = FontWeight.Bold, textAlign = TextAlign.Start
                )

            }

            // The values fill the rest of the width after a 30dp start gap from the labels.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 30.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                Text(address.idAdd, textAlign = TextAlign.Start)
                Spacer(Modifier.padding(top = 5.dp))
                Text(address.room, textAlign = TextAlign.Start)
                Spacer(Modifier.padding(top = 5.dp))
                // An empty personal account is shown as "0", while "12345" is shown unchanged; the
                // raw value is still what the buttons send and check.
                Text(address.personalAccount.ifEmpty { "0" }, textAlign = TextAlign.Start)
                // The larger 15dp gap before the organisation, compared with 5dp elsewhere in this
                // column, is not matched in the label column.
                Spacer(Modifier.padding(top = 15.dp))
                Text(
                    address.organisation,
                    textAlign = TextAlign.Start,
                    maxLines = 2
                )
            }
        }

        Row(
            modifier = Modifier.padding(vertical = 15.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            val annotatedString = buildAnnotatedString {

                // The custom linkInteractionListener replaces the default URL handling, so a tap
                // opens the browser only when linkSub is non-empty; with an empty linkSub the
                // styled text is shown but tapping does nothing.
                withLink(
                    LinkAnnotation.Url(
                        url = address.linkSub, TextLinkStyles(style = SpanStyle(color = Color.Blue)), linkInteractionListener = {
                            val url = (it as LinkAnnotation.Url).url
                            if (address.linkSub != "")
                                uriHandler.openUri(url)
                        }
                    )
                ) {
                    append(stringResource(R.string.organisation_contacts))
                }

            }
            Text(annotatedString, fontSize = 15.sp, textDecoration = TextDecoration.Underline
            )
        }

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    // Each action button is composed only when its flag is exactly "1"; any other
                    // value, such as "0", leaves that slot empty. With SpaceBetween, a lone
                    // remaining button sits at the start of its row.
                    if (address.balance == "1") Button(
                        onClick = {


                            viewModel.getOpportunity(
                                idSub = address.idSub,
                                typeOpportunity = BALANCE,
                                idAdd = address.idAdd,
                                personalAccount = address.personalAccount,
                                showSuccessDialog = {
                                    showSuccessDialog.value = true
                                    typeOpportunity.value = BALANCE
                                },
                                showErrorDialog = { error ->
                                    errorMessage.value = error
                                    showErrorDialog.value = true
                                }
                            )
                        }, modifier = Modifier
                            .width(170.dp)
                            .padding(end = 10.dp),
                        shape = RoundedCornerShape(12.dp),
                        colors = ButtonColors(
                            containerColor = lightBlue,
                            contentColor = white,
                            disabledContainerColor = gray,
                            disabledContentColor = white
                        )
                    ) { Text(stringResource(R.string.adress_button_balance)) }
                    // The SVERKA request has the same shape as the balance one and differs only in
                    // the type constant it sends and stores; it has no end padding because it is
                    // the right-hand button of its row.
                    if (address.sverka == "1") Button(
                        onClick = {

                            viewModel.getOpportunity(
                                idSub = address.idSub,
                                typeOpportunity = SVERKA,
                                idAdd = address.idAdd,
                                personalAccount = address.personalAccount,
                                showSuccessDialog = {
                                    showSuccessDialog.value = true
                                    typeOpportunity.value = SVERKA
                                },
                                showErrorDialog = { error ->
                                    errorMessage.value = error
                                    showErrorDialog.value = true
                                }
                            )

                        }, modifier = Modifier
                            .width(170.dp), shape = RoundedCornerShape(12.dp), colors = ButtonColors(
                            containerColor = lightBlue,
                            contentColor = white,
                            disabledContainerColor = gray,
                            disabledContentColor = white
                        )
                    ) { Text(stringResource(R.string.adress_button_sverka)) }

                }
                // The second row mirrors the first, with 170dp buttons and a 10dp end padding on
                // the left one, which keeps a gap between the pair.
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    // PAYMENT follows the same callback pattern, so a success here makes the when
                    // above choose payment_dialog on the next recomposition.
                    if (address.payment == "1") Button(
                        onClick = {

                            viewModel.getOpportunity(
                                idSub = address.idSub,
                                typeOpportunity = PAYMENT,
                                idAdd = address.idAdd,
                                personalAccount = address.personalAccount,
                                showSuccessDialog = {
                                    showSuccessDialog.value = true
                                    typeOpportunity.value = PAYMENT
                                },
                                showErrorDialog = { error ->
                                    errorMessage.value = error
                                    showErrorDialog.value = true
                                }
                            )
                        }, modifier = Modifier
                            .width(170.dp)
                            .padding(end = 10.dp),
                        shape = RoundedCornerShape(12.dp),
                        colors = ButtonColors(
                            containerColor = lightBlue,
                            contentColor = white,
                            disabledContainerColor = gray,
                            disabledContentColor = white
                        )
                    ) { Text(stringResource(R.string.adress_button_payment)) }
                    // The application button does not contact the view model; it only navigates to
                    // ApplicationsStepOneNav when allowed.
                    if (address.zayavka == "1") {
                        // stringResource is composable and cannot be called inside the onClick
                        // lambda, so the toast text is resolved here during composition and
                        // captured by the lambda.
                        val notParameters = stringResource(R.string.not_parameters)
                        // Navigation needs organisation, address, personalAccount and room all
                        // non-empty; if any is blank, for example room is "", a short toast is
                        // shown instead. idAdd and idSub are passed along without being checked.
                        Button(
                            onClick = {
                                if (address.organisation != "" && address.address != "" && address.personalAccount != "" && address.room != "") navController.navigate(
                                    ApplicationsStepOneNav(
                                        address.organisation,
                                        address.address,
                                        address.personalAccount,
                                        address.room
                                        , address.idAdd
                                        , address.idSub
                                    )
                                ) else Toast.makeText(context, notParameters, Toast.LENGTH_SHORT).show()
                            }, modifier = Modifier
                                .width(170.dp), shape = RoundedCornerShape(12.dp), colors = ButtonColors(
                                containerColor = lightBlue,
                                contentColor = white,
                                disabledContainerColor = gray,
                                disabledContentColor = white
                            )
                        ) {
                            Text(stringResource(R.string.adress_button_application))
                        }
                    }

                }
        }

    }

    // Both buttons of the success dialog do the same thing: they hide it and clear the message.
    // The text is recomputed from typeOpportunity on the next recomposition.
    if (showSuccessDialog.value) {
        UniversalDialog(
            message = messageDialog.value,
            namePositiveButton = stringResource(R.string.saveBtn),
            onPositiveClick = {
                showSuccessDialog.value = false
                messageDialog.value = ""
            },
            onNegativeClick = {
                showSuccessDialog.value = false
                messageDialog.value = ""
            }

        )
    }
    // errorMessage is written before the flag inside the error callback, so the dialog opens with
    // the message from the latest failed request; closing it only resets the flag.
    if (showErrorDialog.value) {
        UniversalDialog(
            message = errorMessage.value,
            namePositiveButton = stringResource(R.string.cancel_button),
            title = stringResource(R.string.title_dialog),
            onPositiveClick = {
                showErrorDialog.value = false
            },

            onNegativeClick = {
                showErrorDialog.value = false
            }
        )
    }

}
