/*
 * Compose screen for reviewing and changing one child key: the options it grants and its time
 * limit. EditingAwaKey decodes the child key from JSON, starts loading the stored key and the
 * option catalogue through the view model, and places the content inside a Scaffold.
 * CreateKeyAwaParams draws the option switches, the read-only phone and name fields and the
 * time-limit controls. It collects option changes into separate add and remove lists and passes
 * them, with the chosen date, to BottomButton. The view model reports back through flows for an
 * error text and two success flags, and the screen resets each flag before navigating so the
 * navigation runs once.
 */
package com.prinonex.key.ui.detail.fragment

import android.content.Context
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
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.google.gson.Gson
import com.prinonex.core.domain.entity.Key
import com.prinonex.core.domain.entity.Option
import com.prinonex.core.domain.entity.ParentKey
import com.prinonex.key.R
import com.prinonex.key.nav.elementsNavigations.KeyAndBroadcastListNav
import com.prinonex.key.ui.UniversalDialog
import com.prinonex.key.ui.detail.fragment.elements.BottomButton
import com.prinonex.key.ui.detail.fragment.elements.DatePickerLimitation
import com.prinonex.key.ui.detail.fragment.elements.DropdownMenuCountries
import com.prinonex.key.ui.detail.fragment.elements.SetHeaderForPossibilities
import com.prinonex.key.ui.detail.fragment.elements.SwitchOptionsUI
import com.prinonex.key.ui.detail.viewmodel.EditingAwaKeyViewModel
import com.prinonex.key.ui.theme.background
import com.prinonex.key.ui.theme.buttonBackground
import com.prinonex.key.ui.theme.gray
import com.prinonex.key.ui.theme.greenSwitch
import com.prinonex.key.ui.theme.LightTypography
import com.prinonex.key.ui.theme.white
import com.prinonex.key.ui.theme.whiteBlend

    const val AUTO_OPEN_AWA = "autoOpenAWA"
const val NOTIFIE_CALL = "notifieCall"
const val PARENT_CONTROL_AWA = "parentalControlAWA"

@Composable
fun EditingAwaKey(
    navController: NavController,
    viewModel: EditingAwaKeyViewModel,
    codeKey: String,
    childKeyJson: String?
) {

    // Keyed on codeKey, so the stored key and the options are fetched once per code and again only
    // when the code changes, not on every recomposition.
    LaunchedEffect(codeKey) {
        viewModel.getKeyByCode(codeKey)

        viewModel.getOptions()
    }

    // The child key arrives as a JSON string and is decoded again on each composition of this
    // function.
    val childKey = Gson().fromJson(childKeyJson, ParentKey::class.java)

    // A key counts as the user's own key when its phone number matches the phone the view model
    // holds; this flag switches the name label and hides the time-limit section below.
    val isMainKey = childKey.phoneNumber == viewModel.getPhone()

    // Both flows get an initial value, an empty list and null, so the first frame can render
    // before the view model emits anything.
    val allOptions = viewModel.allOptions.collectAsState(emptyList())
    val needShowAlert = remember { mutableStateOf(false) }
    val currentKeyAwa = viewModel.key.collectAsState(null)
    val context = LocalContext.current

    Surface(
        modifier = Modifier.fillMaxSize(),
        color = background
    ) {
        // The top bar and content helpers return composable lambdas that are invoked here; the
        // content receives the Scaffold's inner padding as it.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = { EditingAwaKeyTopBar(navController)() },
            bottomBar = emptyContent,
            containerColor = background,
            content = {
                EditingKeyAwaContent(
                    currentKeyAwa,
                    context,
                    allOptions,
                    navController,
                    viewModel,
                    childKey,
                    isMainKey,
                    needShowAlert
                )(it)
            }
        )
    }
}

@Composable
fun CreateKeyAwaParams(
    navController: NavController,
    viewModel: EditingAwaKeyViewModel,
    key: Key,
    childKey: ParentKey,
    allOptions: List<Option>,
    context: Context,
    isMainKey: Boolean
) {

    // The country prefix is the first three characters of the stored number, for example "+441234"
    // gives "+44"; the number must therefore have at least three characters.
    val countryPrefix = childKey.phoneNumber.substring(0, 3)
    // "0000-00-00 00:00:00" marks a key without a time limit
    var selectedDate by remember { mutableStateOf("0000-00-00 00:00:00") }
    // The stored expiration is kept separately from selectedDate so BottomButton can compare the
    // current choice with what the key already had; null falls back to the no-limit marker.
    var expirationDate by remember { mutableStateOf(childKey.expirationDate ?: "0000-00-00 00:00:00") }
    // An empty error string means no dialog, and false on both success flags means no navigation
    // yet.
    val error = viewModel.showErrorDialog.collectAsState("")
    val successAndGoBack = viewModel.successAndGoBack.collectAsState(false)
    val successDelMasterKeyAwa = viewModel.successDelMasterKeyAwa.collectAsState(false)
    var datePickerEnabled by remember { mutableStateOf(false) }
    // optionsCurrent mirrors the key's stored options, while the other two lists gather what the
    // switches turn on or off; only the add and remove lists reach BottomButton.
    val optionsCurrent = remember { mutableStateListOf<String>() }
    val optionsToAdd = remember { mutableStateListOf<String>() }
    val optionsToRemove = remember { mutableStateListOf<String>() }

    var userName by remember { mutableStateOf("") }

    LaunchedEffect(childKey) {
        // The options field is a comma-separated string such as "1,4,7", which becomes three
        // entries; null adds nothing, and an empty string adds a single empty entry.
        childKey.options?.split(",")?.forEach { number ->
            optionsCurrent.add(number)
        }
        // The date picker starts open whenever the stored expiration differs from the no-limit
        // marker.
        if(childKey.expirationDate != "0000-00-00 00:00:00") {
            datePickerEnabled = true
        }
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(whiteBlend)
    ) {

        SetHeaderForPossibilities(allOptions, context)

        // Remembered without a key, so the switch list is built once from the options held at
        // first composition and is not rebuilt if childKey changes later.
        val optionsUIList by remember { mutableStateOf(viewModel.getOptionsUIList(childKey.options?.split(","), isMainKey)) }

        optionsUIList.forEach {
            SwitchOptionsUI(
                it,
                optionsCurrent,
                optionsToAdd,
                optionsToRemove
            )
        }

        Row(
            Modifier
                .fillMaxWidth()
                .padding(start = 12.dp, end = 12.dp, top = 20.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {

            // expanded is never changed and the dropdown is disabled, so the country selector only
            // displays the prefix; its selection callback below is empty.
            val expanded by remember { mutableStateOf(false) }
            val focusManager = LocalFocusManager.current

            DropdownMenuCountries(
                enabled = false,
                countryPrefix,
                expanded,
                viewModel.getCountryList()
            ) {
            }

            // Shows the number formatted by the view model around the prefix. The left corners are
            // square so the field sits flush against the country dropdown.
            TextField(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(white)
                    .height(56.dp),
                enabled = false,
                readOnly = false,
                value = viewModel.getFormattedNumber(childKey.phoneNumber, countryPrefix),
                textStyle = LightTypography.body1,
                onValueChange = {},
                singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
                maxLines = 1,
                shape = RoundedCornerShape(
                    topStart = 0.dp,
                    topEnd = 12.dp,
                    bottomEnd = 12.dp,
                    bottomStart = 0.dp
                ),
                colors = TextFieldDefaults.colors(
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                    disabledIndicatorColor = Color.Transparent
                )
            )
        }
        
        Spacer(modifier = Modifier.padding(top = 20.dp ))

        Row(
            Modifier
                .fillMaxWidth()
                .padding(start = 12.dp, end = 12.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {

            // Assigned during composition, so every recomposition resets userName from the key.
            // The main key always shows the "my key" label, and an empty name shows the "not
            // specified" text. This value is what BottomButton receives.
            userName = if(isMainKey) {
                stringResource(R.string.my_key)
            } else  {
                if (childKey.name == "") { stringResource(R.string.not_specified_title) } else {
                    childKey.name ?: ""
                }
            }

            val focusManager = LocalFocusManager.current

            TextField(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(white)
                    .height(56.dp),
                enabled = false,
                readOnly = false,
                value = userName,
                textStyle = LightTypography.body1,
                onValueChange = { enterUserName ->
                    if(enterUserName.length <= 30)  userName = enterUserName
                },
                singleLine = true,
                placeholder = enterFullNameText,
                visualTransformation = VisualTransformation.None,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
                keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
                maxLines = 1,
                shape = RoundedCornerShape(12.dp),
                colors = TextFieldDefaults.colors(
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                    disabledIndicatorColor = Color.Transparent
                )
            )
        }
        Spacer(modifier = Modifier.padding(top = 10.dp))

        // Time limits apply only to keys that are not the user's own, so the whole section is
        // skipped for the main key.
        if(!isMainKey) {
            HorizontalDivider(modifier = Modifier.padding(1.dp))

            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(id = R.string.time_limit_name),
                    modifier = Modifier
                        .fillMaxWidth(0.5f)
                        .padding(start = 30.dp)
                )

                Switch(
                    modifier = Modifier
                        .padding(end = 15.dp),
                    enabled = false,
                    checked = datePickerEnabled,
                    onCheckedChange = { enabled ->
                        datePickerEnabled = enabled
                        if (!enabled && selectedDate != "0000-00-00 00:00:00") {
                            selectedDate = "0000-00-00 00:00:00"
                        }
                    },
                    colors = SwitchDefaults.colors(
                        checkedThumbColor = white,
                        checkedTrackColor = greenSwitch,
                        checkedBorderColor = Color.Transparent,
                        uncheckedThumbColor = white,
                        uncheckedTrackColor = buttonBackground.copy(0.3f),
                        uncheckedBorderColor = Color.Transparent
                    )
                )
            }

            // With the switch on, each date the picker reports replaces selectedDate. With it off,
            // a plain label stands in for the picker.
            if (datePickerEnabled) {
                DatePickerLimitation(childKey) { date ->
                    selectedDate = date
                }
            } else {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 30.dp, bottom = 20.dp),
                ) {
                    Text(
                        text = stringResource(id = R.string.indefinedKey),
                        color = gray
                    )
                }
            }
        }

        HorizontalDivider(modifier = Modifier.padding(1.dp) )

        // BottomButton gets the new selection (optionsToAdd, optionsToRemove, userName,
        // selectedDate) together with the stored expirationDate and both key objects to build the
        // save or delete request.
        BottomButton(
            viewModel,
            navController,
            optionsToAdd,
            optionsToRemove,
            childKey,
            key,
            userName,
            selectedDate,
            expirationDate,
            isMainKey
        )

        // The dialog stays visible while the error text is non-empty; its positive button asks the
        // view model to reset that text, which removes the dialog on the next recomposition.
        if(error.value != "") {
            UniversalDialog(
                error.value,
                stringResource(R.string.resume_dialog),
                stringResource(R.string.warning),
                onPositiveClick = { viewModel.resetShowErrorDialog() }
            )
        }
    }
    // The flag is cleared before popping the back stack; otherwise a recomposition that still
    // reads true would pop a second time.
    if(successAndGoBack.value == true) {
        viewModel.setSuccessAndGoBack(false)
        navController.popBackStack()
    }
    // After the master key is deleted, the flag is cleared first, then navigation returns to the
    // key and broadcast list.
    if(successDelMasterKeyAwa.value == true) {
        viewModel.setSuccessDelMasterKeyAwa(false)
        navController.navigate(KeyAndBroadcastListNav) {
            // popUpTo removes the destinations above the existing list entry, and launchSingleTop
            // keeps a second copy of the list from being pushed on top of it.
            popUpTo<KeyAndBroadcastListNav>()
            launchSingleTop = true
        }
    }
}
