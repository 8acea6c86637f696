/*
 * Second step of a fault application: the user ticks one or more of three fault categories and
 * moves on to step three with that choice. ApplicationsStepTwoScreen owns two state lists. One
 * holds a checked flag for each of the three slots and the other holds the chosen category labels;
 * both are handed to SelectFaultCard, which draws the checkboxes and updates both lists on every
 * toggle. The screen's button reads them back: if any flag is set it joins the labels and
 * navigates, passing the step-two navigation data along; otherwise it shows a toast. Both lists
 * are held only with remember, so they reset when the screen leaves the composition or the
 * activity is recreated.
 */
package com.prinonex.key.ui.logout.addresses.applications

import android.widget.Toast
import androidx.compose.foundation.background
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
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.prinonex.key.R
import com.prinonex.login.ui.utils.UniversalTopBar
import com.prinonex.key.nav.myAddressNavigations.ApplicationsStepThreeNav
import com.prinonex.key.nav.myAddressNavigations.ApplicationsStepTwoNav
import com.prinonex.key.ui.theme.background
import com.prinonex.key.ui.theme.blueButton
import com.prinonex.key.ui.theme.gray
import com.prinonex.key.ui.theme.grayDark
import com.prinonex.key.ui.theme.grayField
import com.prinonex.key.ui.theme.shape
import com.prinonex.key.ui.theme.white
import com.prinonex.key.ui.theme.whiteBlend

@Composable
fun ApplicationsStepTwoScreen(navController: NavController, navData: ApplicationsStepTwoNav) {

    // One flag per checkbox, indexed 0 to 2 in the same order as the labels in SelectFaultCard.
    // Its size must match the repeat count there, or indexing goes out of bounds.
    val checkedState = remember { mutableStateListOf(false, false, false) }
    // Chosen category labels, kept in the order the user ticked them rather than list order. This
    // list is what gets sent forward, while checkedState only drives the enable check and the
    // button colour.
    val malfunction = remember { mutableStateListOf<String>() }
    val context = LocalContext.current

    Surface(
        modifier = Modifier.fillMaxSize(),
        color = background
    ) {
        // The top bar shows the step title, and the content column applies only the top and bottom
        // insets that the scaffold reports.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = { UniversalTopBar(navController, stringResource(R.string.application_step_2)) },
            bottomBar = {},
            containerColor = background,
            content = { paddingValues ->
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Top,
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(
                            top = paddingValues.calculateTopPadding(),
                            bottom = paddingValues.calculateBottomPadding())
                        .background(background)
                ) {
                    // Both lists are passed by reference, so toggles inside the card change this
                    // screen's state and recompose the button below.
                    SelectFaultCard(checkedState, malfunction)

                    //Кнопка перехода на следующий уровень
                    Column(verticalArrangement = Arrangement.Bottom,
                        horizontalAlignment = Alignment.CenterHorizontally,
                        modifier = Modifier
                            .fillMaxSize()) {
                        // Resolved here because stringResource is composable and cannot be called
                        // inside the onClick lambda.
                        val textWarning = stringResource(R.string.select_a_fault)
                        Button(
                            onClick = {
                                if(checkedState.contains(true)) {
                                    // For example, ticking the third category and then the first
                                    // gives the third label, a semicolon, then the first label.
                                    // The labels are localized resource text, so this value
                                    // changes with the app language.
                                    val faultNames = malfunction.joinToString(";")
                                    // The six step-two fields are copied in their existing order,
                                    // and the joined fault string is added as the final argument.
                                    navController.navigate(
                                        ApplicationsStepThreeNav(navData.communication,
                                            navData.personalAccount,
                                            navData.room,
                                            navData.address,
                                            navData.idAdd,
                                            navData.idSub,
                                            faultNames))
                                }
                                else Toast.makeText(context,
                                    textWarning,
                                    Toast.LENGTH_SHORT).show()
                            },
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 12.dp, end = 12.dp, bottom = 30.dp),
                            shape = RoundedCornerShape(12.dp),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = if(checkedState.contains(true))
                                    white else grayDark),
                            content = {
                                Text(
                                    text = stringResource(R.string.go_to_next_step),
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.Bold
                                )
                            }
                        )
                    }
                }
            }
        )
    }
}
//Карточка из полей с чек-боксами
@Composable
fun SelectFaultCard(
    checkedState: SnapshotStateList<Boolean>,
    malfunction: SnapshotStateList<String>) {

    // Display labels, which are also the exact values stored in malfunction. Index i here matches
    // checkedState[i] and faults[i].
    val elements = listOf(
        stringResource(R.string.tube),
        stringResource(R.string.door),
        stringResource(R.string.another))
    // Longer description shown under each label, using the same indices as elements.
    val faults = listOf(
        stringResource(R.string.malfunction_divice),
        stringResource(R.string.malfunction_door),
        stringResource(R.string.malfunction_another))

    // Padding comes before background, so the 12dp margin sits outside the rounded coloured area.
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
        modifier = Modifier
            .padding(12.dp)
            .background(color = whiteBlend, shape = shape.medium)
    ){
        Row(horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.fillMaxWidth()) {
            Text(
                modifier = Modifier.padding(start = 12.dp, top = 12.dp, bottom = 5.dp),
                text = stringResource(R.string.select_fault),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold)
        }
        // element is the zero-based index (0, 1, 2) used against all three lists and checkedState.
        repeat(3) { element ->
            Row(horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(32.dp)) {
                    // The box shows checkedState. On change, the handler adds the label if it is
                    // absent or removes it if present, then stores the new value. A tick followed
                    // by an untick therefore leaves both lists as they were, and no label is added
                    // twice.
                    Checkbox(
                        modifier = Modifier
                            .height(60.dp)
                            .scale(1.2f),
                        checked = checkedState[element],
                        colors = CheckboxDefaults.colors(
                            checkedColor = grayField,
                            uncheckedColor = gray,
                            checkmarkColor = blueButton),
                        onCheckedChange = {
                            if (malfunction.contains(elements[element])) {
                                malfunction.remove(elements[element])
                            } else {
                                malfunction.add(elements[element])
                            }
                            checkedState[element] = it
                        }
                    )
                    Text(
                        modifier = Modifier.padding(start = 10.dp),
                        text = elements[element],
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold
                    )
            }
            Row(horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .fillMaxWidth()){
                Text(
                    modifier = Modifier.padding(start = 58.dp),
                    text = faults[element],
                    fontSize = 14.sp,
                )
            }
            // Added after the last item only, giving space before the card's bottom edge.
            if(element == 2) Spacer(modifier = Modifier.height(10.dp))
        }
    }
}
