/*
 * Builds the screen that sets up opening a sluice by phone call for one key. On entry it asks the
 * view model to load the key for codeKey. It then collects the phone number, nickname and end date
 * from the card into remembered local state. The button sends those values with codeMp to
 * addOpenCall. When the view model raises showNextScreen, the screen navigates to the preview
 * using the same local state plus the loaded key. When the view model raises showErrorDialog with
 * a non-empty errorText, it shows that message in a dialog instead.
 */
package com.prinonex.key.ui.possibilities.screens.call

import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.prinonex.key.R
import com.prinonex.key.nav.detailsNavigations.possibilitiesNavigations.openCallNavigations.PreviewOpenCallScreenNav
import com.prinonex.login.ui.utils.UniversalTopBar
import com.prinonex.key.ui.UniversalDialog
import com.prinonex.key.ui.keyIssue.dialog.MaskVisualTransformation
import com.prinonex.key.ui.possibilities.elements.CreateOpenCallCard
import com.prinonex.key.ui.possibilities.viewmodel.PossibilitiesViewModel
import com.prinonex.key.ui.theme.background
import com.prinonex.key.ui.theme.black
import com.prinonex.key.ui.theme.grayDark
import com.prinonex.key.ui.theme.white

@Composable
fun CallIssueScreen(
    navController: NavController,
    viewModel : PossibilitiesViewModel,
    codeMp: String,
    codeKey: String
){

    // Keyed on codeKey, so the lookup runs once on entry and again only if codeKey changes, not on
    // every recomposition; it fills viewModel.key, which the navigation step further down depends
    // on.
    LaunchedEffect(codeKey) {
        viewModel.getKeyByCode(codeKey)
    }

    val showErrorDialog by viewModel.showErrorDialog.observeAsState(false)
    val errorText by viewModel.errorText.observeAsState(null)
    val showNextScreen by viewModel.showNextScreen.observeAsState(false)
    // Until the key arrives this holds null, and in that case the navigation block skips
    // navigating.
    val currentKey = viewModel.key.collectAsState(null)
    val number = remember { mutableStateOf("")}
    val nickname = remember {mutableStateOf("")}
    // This placeholder goes unchanged to both addOpenCall and the preview route if the user never
    // picks a date.
    val dateEnd = remember {mutableStateOf("0000-00-00 00:00:00")}

    val numberSluice by viewModel.numberSluice.observeAsState(null)

    val context = LocalContext.current

    // Local gate that becomes true only when the typed phone has the full length the mask expects;
    // it is separate from buttonEnableByReq below, which the view model controls.
    val enableButton = remember { mutableStateOf(false) }
    val buttonEnableByReq by viewModel.enableButton.observeAsState(true)

    Surface (
        modifier = Modifier.fillMaxSize(),
        color = background
    ){
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                UniversalTopBar(
                    navController = navController,
                    title = stringResource(R.string.opening_by_call)
                )
            },
            bottomBar = {},
            containerColor = background
        ){ padding ->
            Column (
                modifier = Modifier
                    .fillMaxSize()
                    .padding(start = 12.dp, end = 12.dp, top = padding.calculateTopPadding() + 20.dp, bottom = 0.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ){
                CreateOpenCallCard(
                    viewModel = viewModel,
                    editable = true,
                    onNumberInserted = { phone, countryCode ->
                        enableButton.value = phone.length == MaskVisualTransformation(countryCode).inputLength()
                        number.value = "${countryCode}${phone}"

                        // The stored number is kept without a leading '+'
                        if(countryCode.first() == '+'){
                            number.value = "${countryCode.drop(1)}${phone}"
                        }
                        if(number.value.first() == '+'){
                            number.value = "${countryCode.drop(1)}${phone}"
                        }
                    },
                    onNicknameInserted = {value ->
                        nickname.value = value
                    },
                    onDateSelected = { value ->
                        dateEnd.value = value
                    }
                )
                Row (
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(0.8f),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Bottom
                ){
                    Button(
                        { 
                            // When the view model has set enableButton to false, a click does
                            // nothing and shows no message.
                            if(buttonEnableByReq){
                                // An empty codeMp also leads to the phone prompt toast, even if a
                                // number was entered.
                                if(number.value != "" && codeMp != ""){
                                    viewModel.addOpenCall(codeMp, number.value, nickname.value, dateEnd.value)
                                }
                                else{
                                    Toast.makeText(context, R.string.enter_your_phone, Toast.LENGTH_SHORT).show()
                                }
                            }
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = 30.dp),
                        enabled = enableButton.value,
                        shape = RoundedCornerShape(12.dp),
                        colors = ButtonDefaults.buttonColors (
                            containerColor = white,
                            disabledContainerColor = grayDark,
                        ),
                        content = {
                            Text(
                                text = stringResource(R.string.open_sluice),
                                color = black,
                                fontWeight = FontWeight.Bold,
                                modifier = Modifier.padding(vertical = 5.dp)
                            )
                        }
                    )
                }
            }
            if(showNextScreen){
                // The flag is cleared before navigating so that the recomposition after navigate
                // does not navigate a second time; it is cleared even when no key has loaded, and
                // then no navigation happens at all.
                viewModel.setShowNextScreen(false)
                currentKey.value?.let { key ->
                    navController.navigate(
                        PreviewOpenCallScreenNav(
                            numberSluice = numberSluice ?: "",
                            dateEnd = dateEnd.value,
                            nickname = nickname.value,
                            codeMP = key.codeMp ?: "",
                            codeKey = key.code,
                            address = key.address,
                            childMobile = number.value,
                        )
                    )
                }
            }
            // Both conditions must hold, so a raised flag with a null or empty message shows
            // nothing; the check here guarantees errorText is non-null on the next lines.
            if(showErrorDialog && !errorText.isNullOrEmpty()){
                val title = stringResource(R.string.error_title)
                val msg = errorText!!
                val saveBtn = stringResource(R.string.saveBtn)

                UniversalDialog(
                    message = msg,
                    namePositiveButton = saveBtn,
                    title = title,
                    onPositiveClick = { viewModel.setShowErrorDialog(false) },
                    onNegativeClick = { viewModel.setShowErrorDialog(false) }
                )
            }
        }
    }
}
