/*
 * Builds the first step of an application form: it shows organization, address, personal account
 * and the user's phone number, and lets the user pick one or more contact methods. The screen owns
 * two snapshot lists, the checkbox flags and the chosen type strings, and passes both to
 * CommunicationMethodCard, which changes them on each tick. The bottom button then reads them. If
 * any flag is set, it joins the chosen types and navigates to step two with fields from navData;
 * otherwise it shows a short toast.
 */
package com.prinonex.key.ui.logout.addresses.applications

import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.prinonex.key.R
import com.prinonex.login.ui.utils.UniversalTopBar
import com.prinonex.key.nav.myAddressNavigations.ApplicationsStepOneNav
import com.prinonex.key.nav.myAddressNavigations.ApplicationsStepTwoNav
import com.prinonex.key.ui.logout.addresses.viewModel.AddressesViewModel
import com.prinonex.key.ui.theme.background
import com.prinonex.key.ui.theme.blueButton
import com.prinonex.key.ui.theme.gray
import com.prinonex.key.ui.theme.grayDark
import com.prinonex.key.ui.theme.grayField
import com.prinonex.key.ui.theme.shape
import com.prinonex.key.ui.theme.white
import com.prinonex.key.ui.theme.whiteBlend

/**
 * Screen entry point. navData carries the data from the previous screen, and the phone number
 * comes from the view model.
 */
@Composable
fun ApplicationsStepOneScreen(
    navController: NavController,
    viewModel: AddressesViewModel,
    navData: ApplicationsStepOneNav
) {
    // Order must match the label list in ApplicationInfoCard (organization, address, account,
    // phone), because both are read by the same index 0..3.
    val infoList = listOf(
        navData.organization,
        navData.address,
        navData.personalAccount,
        viewModel.numberPhoneUser
    )
    // One flag per option, in CommunicationMethodCard's display order: phone call, Telegram,
    // WhatsApp. remember keeps the values across recompositions while this screen stays in
    // composition.
    val checkedState = remember { mutableStateListOf(false, false, false) }

    // Holds type strings in the order the boxes were ticked, not display order. For example,
    // ticking WhatsApp and then Telegram gives ["WhatsApp", "telegram"], which later becomes
    // "WhatsApp;telegram".
    val communication = remember { mutableStateListOf<String>() }

    // Captured during composition because the button's onClick lambda runs outside a composable
    // scope and needs a Context for the Toast.
    val context = LocalContext.current
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = background
    ) {
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                UniversalTopBar(
                    navController,
                    stringResource(R.string.application_step_1)
                )
            },
            bottomBar = {},
            containerColor = background,
            content = { paddingValues ->
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(
                            top = paddingValues.calculateTopPadding(),
                            bottom = paddingValues.calculateBottomPadding()
                        )
                        .background(background),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    ApplicationInfoCard(infoList)
                    CommunicationMethodCard(checkedState, communication)
                    Column(
                        modifier = Modifier
                            .fillMaxSize(),
                        verticalArrangement = Arrangement.Bottom,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // stringResource is composable, so the warning text is resolved here
                        // rather than inside the onClick lambda.
                        val warningText = stringResource(R.string.choose_communication_method)
                        // The button stays clickable in both states. Its colour (white when
                        // something is ticked, grayDark when not) only signals validity, and the
                        // real check is repeated inside onClick.
                        Button(
                            onClick = {
                                if (checkedState.contains(true)) {
                                    // Selected communication types are passed on as one ";"-separated string
                                    val commString =
                                        communication.joinToString(separator = ";")

                                    // Organization and phone number are shown on this screen but
                                    // are not passed on. Room and the two ids are forwarded
                                    // unchanged from navData.
                                    navController.navigate(
                                        ApplicationsStepTwoNav(
                                            communication = commString,
                                            personalAccount = navData.personalAccount,
                                            room = navData.room,
                                            address = navData.address,
                                            idAdd = navData.idAdd,
                                            idSub = navData.idSub
                                        )
                                    )
                                }
                                else{
                                    // Reached when no checkbox is ticked.
                                    Toast.makeText(context, warningText, Toast.LENGTH_SHORT).show()
                                }
                            },
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 12.dp, end = 12.dp, bottom = 30.dp),
                            shape = RoundedCornerShape(12.dp),
                            colors = ButtonDefaults.buttonColors(if (checkedState.contains(true)) white else grayDark),
                            content = {
                                Text(
                                    text = stringResource(id = R.string.resume_dialog),
                                    color = background,
                                    fontSize = 15.sp
                                )
                            }
                        )
                    }
                }

            }
        )
    }
}

/**
 * Draws four label/value rows in a rounded card. infoList must hold at least four entries, since
 * index 3 is read directly and a shorter list throws IndexOutOfBoundsException.
 */
@Composable
fun ApplicationInfoCard(
    infoList: List<String>
) {
    // Labels pair by index with infoList, so reordering one list without the other mislabels
    // values.
    val title = listOf(
        stringResource(R.string.organization),
        stringResource(R.string.address),
        stringResource(R.string.personal_account),
        stringResource(R.string.сontact_phone_number)
    )
    Column(
        modifier = Modifier
            .padding(10.dp)
            .background(whiteBlend, shape = shape.medium),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Fixed range of four rows, independent of either list's size.
        for (i in 0..3) {
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(
                    modifier = Modifier
                        .width(150.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = title[i],
                        modifier = Modifier
                            .padding(start = 12.dp, top = 12.dp, bottom = 12.dp),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 15.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = infoList[i],
                        modifier = Modifier
                            .padding(top = 12.dp, end = 12.dp, bottom = 12.dp),
                        fontSize = 15.sp
                    )
                }
            }
            // Dividers go only between rows, giving three dividers for four rows and none under
            // the last one.
            if (i != 3) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    HorizontalDivider(thickness = 1.dp, color = grayDark)
                }
            }
        }
    }
}

/**
 * Draws a header and three checkbox rows. It changes both lists passed in, which the caller's
 * button reads.
 */
@Composable
fun CommunicationMethodCard(
    checkedState: SnapshotStateList<Boolean>,
    communication: SnapshotStateList<String>
) {
    val title = listOf(
        stringResource(R.string.phone_call),
        stringResource(R.string.telegram),
        stringResource(R.string.whatsapp)
    )
    val icon = listOf(
        painterResource(R.drawable.ic_phone_20x20),
        painterResource(R.drawable.ic_telegram_20x20),
        painterResource(R.drawable.ic_whatsapp_20x20)
    )
    // The strings stored in the communication list and sent on to step two. Each index pairs with
    // the same index in title, icon and checkedState.
    val typeCommunication = listOf(
        BELL,
        TELEGRAM,
        WHATS_APP
    )
    Column(
        modifier = Modifier
            .padding(10.dp)
            .background(whiteBlend, shape = shape.medium),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.communication_method),
                modifier = Modifier
                    .padding(start = 12.dp, top = 12.dp, bottom = 12.dp),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
            )
        }
        // Assumes all of title, icon, typeCommunication and checkedState hold at least three
        // entries.
        repeat(3) {
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Membership in communication is toggled by whether the type is already present,
                // not by isChecked. The flag is then set from isChecked. Each click flips both, so
                // they stay in step as long as the list starts empty and all flags start false.
                Checkbox(
                    checked = checkedState[it],
                    onCheckedChange = { isChecked ->
                        if(!communication.contains(typeCommunication[it])) {
                            communication.add(typeCommunication[it])
                        }
                        else{
                            communication.remove(typeCommunication[it])
                        }
                        checkedState[it] = isChecked
                    },
                    modifier = Modifier
                        .scale(1.2f),
                    colors = CheckboxDefaults.colors(
                        checkedColor = grayField,
                        uncheckedColor = gray,
                        checkmarkColor = blueButton
                    )
                )
                Image(
                    painter = icon[it],
                    contentDescription = null
                )
                Text(
                    text = title[it],
                    modifier = Modifier.padding(start = 10.dp),
                    fontSize = 15.sp
                )
            }
        }
    }
}

/**
 * Values written into the joined communication string. Any change here changes what step two
 * receives.
 */
private const val BELL = "звонок"
private const val TELEGRAM = "telegram"
private const val WHATS_APP = "WhatsApp"
