/*
 * Shows a screen for issuing a child key from an existing key, which is found by its code. The
 * root composable has the view model load the key and the option list, and it draws the form only
 * once the key has arrived. The form collects a phone number (typed or picked from contacts), a
 * name, option switches and an optional time limit. Each change to the number starts a lookup:
 * first for an existing child key, which opens a redirect dialog, then for the mobile in the
 * database, which enables Accept. Accept calls addChildKeyAwa, and the view model's flows for the
 * save indicator, success and error drive the spinner and the dialogs.
 */
package com.prinonex.key.ui.detail.fragment

import android.Manifest
import android.content.Context
import android.content.Intent
import android.provider.ContactsContract
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.google.gson.Gson
import com.prinonex.core.domain.entity.Key
import com.prinonex.core.domain.entity.Option
import com.prinonex.core.domain.entity.ParentKey
import com.prinonex.key.R
import com.prinonex.key.nav.detailsNavigations.GiveKeyNav
import com.prinonex.key.nav.detailsNavigations.KeySettingsNav
import com.prinonex.key.ui.UniversalDialog
import com.prinonex.key.ui.detail.fragment.elements.DatePickerLimitation
import com.prinonex.key.ui.detail.fragment.elements.DropdownMenuCountries
import com.prinonex.key.ui.detail.fragment.elements.SetHeaderForPossibilities
import com.prinonex.key.ui.detail.fragment.elements.getExpirationKeyDate
import com.prinonex.key.ui.detail.fragment.elements.utils.ContactPickerLauncher
import com.prinonex.key.ui.detail.viewmodel.IssuingChildAwaKeyViewModel
import com.prinonex.key.ui.keyIssue.dialog.MaskVisualTransformation
import com.prinonex.key.ui.keyIssue.dialog.ShowHintDialog
import com.prinonex.key.ui.theme.background
import com.prinonex.key.ui.theme.DarkTypography
import com.prinonex.key.ui.theme.black
import com.prinonex.key.ui.theme.buttonBackground
import com.prinonex.key.ui.theme.LightTypography
import com.prinonex.key.ui.theme.gray
import com.prinonex.key.ui.theme.greenSwitch
import com.prinonex.key.ui.theme.pink
import com.prinonex.key.ui.theme.white
import com.prinonex.key.ui.theme.whiteBlend

/**
 * Root of the screen: it loads data for codeKey and lays out the top bar, a fixed bottom bar and
 * the scrollable form that is built from the loaded key.
 */
@Composable
fun IssuingChildAwaKey(
    navController: NavController, viewModel: IssuingChildAwaKeyViewModel,
    codeKey: String
) {
    // Keyed on codeKey, so both loads run on first composition and run again only when a different
    // code is passed, not on every recomposition.
    LaunchedEffect(key1 = codeKey) {
        viewModel.getKeyByCode(codeKey)
        viewModel.getOptions()
    }

    // Starts as null, so the form below stays empty until getKeyByCode publishes a key, and
    // allOptions starts as an empty list until getOptions delivers.
    val currentKeyAwa by viewModel.key.collectAsState(initial = null)
    val allOptions by viewModel.allOptions.collectAsState(initial = listOf())
    val context = LocalContext.current
    Surface(
        Modifier
            .fillMaxSize(),
        color = background,
    ) {
        Scaffold(
            Modifier
                .fillMaxSize(),
            topBar = {
                EditingAwaKeyTopBar(navController)()
            },
            bottomBar = {
                Surface(
                    Modifier
                        .padding(top = 16.dp)
                        .height(50.dp)
                        .fillMaxWidth()
                        .clip(shape = RoundedCornerShape(12.dp))
                        .background(color = whiteBlend),
                    color = Color.Transparent,
                    contentColor = pink,
                ) {
                    Text(
                        text = "Demo", Modifier.padding(10.dp),
                        color = pink, fontFamily = FontFamily.Monospace,
                        fontWeight = FontWeight.W900,
                        fontSize = 20.sp
                    )
                }
            },
            containerColor = background,
        ) { params ->
            val scrollState: ScrollState = rememberScrollState()
            // Nothing is drawn in the content area while the key is null; the header, validity
            // line and form all need the loaded Key.
            currentKeyAwa?.let {
                Column(
                    Modifier
                        .padding(params)
                        .fillMaxSize()
                        .verticalScroll(state = scrollState),
                ) {
                    SetHeaderKeyActive(key = it, context = context)
                    SetStatusBy(key = it, context = context)
                    // The same context is handed down so child composables can resolve strings and
                    // formats without reading LocalContext themselves.
                    CreateKeyAwaParams(navController, viewModel, it, allOptions, context)
                }
            }
        }
    }
}


/**
 * Holds all form state for the child key. Number validation runs as a side effect of userNumber
 * changes, and Accept is active only after that check succeeds.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
private fun CreateKeyAwaParams(
    controller: NavController,
    model: IssuingChildAwaKeyViewModel,
    key: Key,
    list: List<Option>,
    context: Context
) {
    // The contacts picker is launched only while this permission is granted; otherwise tapping the
    // person icon requests it, and the user must tap again after granting.
    val permissionState: PermissionState =
        rememberPermissionState(permission = Manifest.permission.READ_CONTACTS)

    // The first character of the view model's phone value is dropped, and the rest is used as the
    // starting country code for the dropdown and the input mask.
    val phoneCode = model.getPhone().drop(1)
    var countryCode: String by remember { mutableStateOf(phoneCode) }
    // Marks a number that came from the contact picker, so that a wrong-length picked number is
    // reported as an error instead of being silently left incomplete.
    var contactNumber by remember {
        mutableStateOf(false)
    }
    var userNumber by remember { mutableStateOf("") }
    val showIndicator = model.showIndicatorOnSave.collectAsState(false)

    // One switch state per entry of getOptionsUIList, by index; the first entry starts on and its
    // switch is disabled, so it stays on.
    val checkedState = remember { mutableStateListOf(true, false, false) }
    val showErrorDialog = model.showErrorDialog.collectAsState("")
    var selectedDate by remember {
        // Sent only when the time-limit switch is on; otherwise the save call passes the fixed
        // zero date string itself, whatever this holds.
        mutableStateOf("0000-00-00 00:00:00")
    }
    val successAddKeyAwa = model.successAddKeyAwa.collectAsState(false)
    // Set when the entered number already has a child key; it is serialized into the GiveKeyNav
    // route if the user picks that path in the redirect dialog.
    var reissuingKey: ParentKey? by remember {
        mutableStateOf(null)
    }
    var reissuingKeyState by remember {
        mutableStateOf(false)
    }
    var datePickerEnabled by remember {
        mutableStateOf(false)
    }
    // Gate for the Accept row. It is reset on every number change and set to true only by the
    // onSuccessFindMobile callback.
    var isPhoneValidate by remember {
        mutableStateOf(false)
    }

    var errorFindMobile by remember {
        mutableStateOf(false)
    }
    // Option types sent on save, kept in the order they were switched on; it starts with
    // AUTO_OPEN_AWA to match the first switch, which cannot be turned off.
    val selectedOptions = remember {
        mutableStateListOf(AUTO_OPEN_AWA)
    }
    var numberSelected by remember { mutableStateOf(false) }
    // Built once and remembered, so the active flags set on these objects by the switches survive
    // recomposition.
    val optionsUi by remember { mutableStateOf(getOptionsUIList()) }
    var username by remember { mutableStateOf("") }
    val focusManager = LocalFocusManager.current

    val countryList = model.getCountryList()
    // Splits a picked number into country code and local part: a leading "7" is a one-character
    // code, and anything else takes three characters.
    val launcher = ContactPickerLauncher.rememberContactPickerLauncher(context = context,
        onNumberSelected = { it ->
            contactNumber = true
            countryCode = if (it.first().toString() == "7") {
                // Example: "79161234567" gives code "7" and userNumber "9161234567".
                it.substring(0, 1)
            } else {
                // Example: "375291234567" gives code "375" and userNumber "291234567"; a picked
                // string shorter than three characters would make substring throw.
                it.substring(0, 3)
            }
            userNumber = it.drop(countryCode.length)
        },
        onNameSelected = {
            username = it
        })

    // Reruns on every change to userNumber, including one from the picker. Changing only the
    // country code does not restart it, because it is keyed on userNumber alone.
    LaunchedEffect(key1 = userNumber) {
        isPhoneValidate = false
        // Only a number whose length equals the mask's inputLength for the current country is
        // looked up; shorter input just leaves Accept disabled.
        if (userNumber.length == MaskVisualTransformation(countryCode).inputLength()) {
            contactNumber = false
            // The existing-child-key lookup uses only the digits of code plus number, while
            // findMobileInDb and the save call get the unfiltered concatenation.
            reissuingKey =
                model.findChildKeyByNumberPhone(childMobile = (countryCode + userNumber).filter { it.isDigit() }
                )
            if (reissuingKey != null) {
                // An existing child key for this number blocks the normal path and opens the
                // redirect dialog instead of validating the mobile.
                reissuingKeyState = true
            } else {
                model.findMobileInDb(
                    childMobile = countryCode + userNumber,
                    onSuccessFindMobile = { isPhoneValidate = true },
                    onErrorFindMobile = { errorFindMobile = true }
                )
            }
        } else if (contactNumber) {
            // A picked number whose local part does not fit the mask length for its code is
            // reported right away, and the flag is cleared so later typing does not re-trigger
            // this.
            errorFindMobile = true
            contactNumber = false
        }
    }

    Column(
        Modifier
            .fillMaxWidth()
            .clip(shape = RoundedCornerShape(12.dp))
            .background(color = whiteBlend),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The option header is drawn from the view model's allOptions list; the switches below
        // come from the local getOptionsUIList, not from that list.
        SetHeaderForPossibilities(list = list, context = context)

        // The index links each row to checkedState, so getOptionsUIList and the initial
        // checkedState must keep the same length and order.
        optionsUi.forEachIndexed { index, it ->
            Row(
                Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Row(
                    Modifier.weight(1f),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Icon(
                        painter = painterResource(id = it.icon),
                        contentDescription = null,
                        modifier = Modifier.padding(start = 15.dp),
                        tint = pink,
                    )

                    Text(
                        text = stringResource(id = it.title),
                        modifier = Modifier.padding(start = 10.dp),
                        color = black
                    )

                }



                Switch(
                    checked = checkedState[index],
                    onCheckedChange = { isChecked ->
                        checkedState[index] = isChecked
                        it.active = isChecked
                        if (isChecked) {
                            // Checks before adding so the list holds each type once; the JSON-like
                            // string built on save would otherwise repeat it.
                            if (!selectedOptions.contains(it.type)) {
                                selectedOptions.add(it.type)
                            }
                        } else {
                            if (selectedOptions.contains(it.type)) {
                                selectedOptions.remove(it.type)
                            }
                        }
                    },
                    modifier = Modifier.padding(end = 15.dp),
                    // the first option is always on
                    enabled = index != 0,
                    colors = SwitchDefaults.colors(
                        checkedThumbColor = white,
                        checkedTrackColor = greenSwitch,
                        checkedBorderColor = Color.Transparent,

                        uncheckedThumbColor = white,
                        uncheckedTrackColor = buttonBackground.copy(alpha = 0.3f),
                        uncheckedBorderColor = Color.Transparent,

                        disabledCheckedTrackColor = greenSwitch
                    ),
                )
            }
            HorizontalDivider(modifier = Modifier.padding(1.dp))
        }

        Row(
            Modifier
                .fillMaxWidth()
                .padding(top = 20.dp, start = 12.dp, end = 12.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Choosing a new country clears the typed number, since the mask and its required
            // length depend on the country code.
            DropdownMenuCountries(true, countryCode, numberSelected, countryList) {
                countryCode = it
                numberSelected = false
                userNumber = ""
            }
            TextField(
                value = userNumber,
                onValueChange = {
                    if (it.length <= MaskVisualTransformation(countryCode).inputLength()) {
                        userNumber = it.filter { x -> x.isDigit() }
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp)
                    .background(color = white),
                readOnly = false,
                textStyle = LightTypography.body1,
                placeholder = {
                    Text(
                        text = MaskVisualTransformation(countryCode).getPlaceholder(),
                        color = gray,
                        style = LightTypography.body1
                    )
                },
                trailingIcon = {
                    Icon(
                        imageVector = Icons.Filled.Person,
                        contentDescription = null,
                        modifier = Modifier.clickable {
                            // First tap without permission only asks for it; the picker opens on a
                            // later tap once the status reports granted.
                            if (permissionState.status.isGranted) {
                                val pickContact =
                                    Intent(
                                        Intent.ACTION_PICK,
                                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI
                                    )
                                launcher.launch(pickContact)
                            } else {
                                permissionState.launchPermissionRequest()
                            }
                        },
                        tint = pink
                    )
                },
                visualTransformation = MaskVisualTransformation(countryCode),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                keyboardActions = KeyboardActions(onDone = {
                    focusManager.clearFocus()
                }),
                singleLine = true,
                maxLines = 1,
                shape = RoundedCornerShape(topStart = 0.dp, topEnd = 12.dp, bottomEnd = 12.dp, bottomStart = 0.dp),
                colors = TextFieldDefaults.colors(
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                    disabledIndicatorColor = Color.Transparent
                )
            )
        }

        Spacer(modifier = Modifier.padding(top = 20.dp))

        Row(
            Modifier
                .fillMaxWidth()
                .padding(start = 12.dp, end = 12.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            TextField(
                value = username,
                onValueChange = {
                    if (it.length <= 30) username = it
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .background(color = white)
                    .height(56.dp),
                readOnly = false,
                textStyle = LightTypography.body1,
                placeholder = { Text(text = stringResource(id = R.string.name), color = gray) },
                singleLine = true, maxLines = 1, shape = RoundedCornerShape(12.dp),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
                keyboardActions = KeyboardActions(onDone = {
                    focusManager.clearFocus()
                }),
                colors = TextFieldDefaults.colors(
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                    disabledIndicatorColor = Color.Transparent
                )
            )
        }

        Spacer(modifier = Modifier.padding(top = 10.dp))
        HorizontalDivider(modifier = Modifier.padding(1.dp))

        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(id = R.string.time_limit_name),
                modifier = Modifier
                    .fillMaxWidth(0.5f)
                    .padding(start = 30.dp)
            )

            Switch(checked = datePickerEnabled,
                onCheckedChange = { isChecked ->
                    datePickerEnabled = isChecked
                },
                Modifier.padding(end = 15.dp),
                colors = SwitchDefaults.colors(
                    checkedThumbColor = white,
                    checkedTrackColor = greenSwitch,
                    checkedBorderColor = Color.Transparent,

                    uncheckedThumbColor = white,
                    uncheckedTrackColor = buttonBackground.copy(alpha = 0.3f),
                    uncheckedBorderColor = Color.Transparent
                ))
        }

        // With the switch off, no picker is shown and a note tells the user the key has no time
        // limit; selectedDate keeps any earlier pick but is not sent.
        if (datePickerEnabled) {
            DatePickerLimitation(null, onSelectedDate = { selectedDate = it })
        }
        else {
            Row(Modifier.fillMaxWidth()
                .padding(start = 30.dp, bottom = 15.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top) {
                Text(stringResource(id = R.string.indefinedKey), color = gray)
            }
        }

        HorizontalDivider(modifier = Modifier.padding(1.dp))
        Row(
            Modifier
                .fillMaxWidth()
                .clickable {
                    // The indicator check blocks a second submit while one is running;
                    // setShowIndicatorOnSave is called first so the spinner replaces the button at
                    // once.
                    if (isPhoneValidate && !showIndicator.value) {
                        model.setShowIndicatorOnSave(true)
                        // Options are sent as a JSON-style array string: selectedOptions of
                        // autoOpenAWA and notifieCall becomes ["autoOpenAWA", "notifieCall"]. A
                        // null key uid is sent as an empty string.
                        model.addChildKeyAwa(
                            key.code, childMobile = countryCode + userNumber,
                            username,
                            if (datePickerEnabled) selectedDate else "0000-00-00 00:00:00",
                            options = "[${selectedOptions.joinToString(separator = ", ") { "\"$it\"" }}]",
                            uid = key.uid ?: ""
                        )
                    }
                },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // While saving, the icon and label give way to a spinner; the label is grayed out
            // until the number has passed validation.
            if (!showIndicator.value) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_baseline_plus_20),
                    contentDescription = "Forwarding icon",
                    modifier = Modifier.padding(start = 15.dp),
                    tint = pink,
                )

                Text(
                    text = stringResource(id = R.string.accept),
                    modifier = Modifier.padding(12.dp),
                    color = if (isPhoneValidate) black else gray
                )
            } else {
                CircularProgressIndicator(modifier = Modifier.size(30.dp), color = pink)
            }
        }

        // After a successful add, the hint dialog gets the view model's local code and the nav
        // controller; onDismiss does nothing here.
        if (successAddKeyAwa.value) {
            val localCode = model.getLocalCode()
            ShowHintDialog(onDismiss = {
                                       }, controller = controller, localCode = localCode)
        }

        // Appears when the number already has a child key and cannot be closed by tapping outside.
        // Both buttons clear the flag before navigating, so the dialog does not return on
        // recomposition.
        if (reissuingKeyState) {
            UniversalDialog(
                message = stringResource(R.string.need_redirect_to_edit_key),
                namePositiveButton = stringResource(id = R.string.resume_dialog),
                quantityButton = 2,
                nameNegativeButton = stringResource(R.string.cancel_button),
                onPositiveClick = {
                    reissuingKeyState = false
                    controller.navigate(KeySettingsNav(key.code))
                },
                onNegativeClick = {
                    reissuingKeyState = false
                    controller.navigate(
                        GiveKeyNav(
                            key.code,
                            Gson().toJson(
                                reissuingKey,
                                ParentKey::class.java
                            )
                        )
                    ) {
                        // Navigates to GiveKeyNav with the found key as Gson JSON and pops the
                        // back stack up to the existing GiveKeyNav entry.
                        popUpTo<GiveKeyNav>()
                    }
                },
                dismissOnClickOutside = false
            )
        }

        // Shown when findMobileInDb reports failure or a picked number has the wrong length; the
        // message includes the full code and number as entered.
        if (errorFindMobile) {
            UniversalDialog(
                message = stringResource(id = R.string.error_body, countryCode + userNumber),
                namePositiveButton = stringResource(id = R.string.resume_dialog),
                title = stringResource(R.string.warning),
                onPositiveClick = { errorFindMobile = false }
            )
        }
        // An empty string means no error; resetShowErrorDialog is the only path shown that clears
        // it, which closes the dialog.
        if (showErrorDialog.value != "") {
            UniversalDialog(
                message = showErrorDialog.value,
                namePositiveButton = stringResource(id = R.string.resume_dialog),
                title = stringResource(R.string.warning),
                onPositiveClick = {
                    model.resetShowErrorDialog()
                }
            )
        }
    }
}

/**
 * Fixed list of option switches. The type strings are what ends up in selectedOptions, and the
 * order sets which switch index is locked on (index 0).
 */
private fun getOptionsUIList(): List<OptionsUI> {
    return listOf(
        OptionsUI(
            icon = R.drawable.ic_baseline_plus_20,
            title = R.string.adding_auto_opening,
            type = "autoOpenAWA"
        ),
        OptionsUI(
            icon = R.drawable.ic_notification_of_call,
            title = R.string.notification_of_call,
            type = "notifieCall"
        ),
        OptionsUI(
            icon = R.drawable.parental_control_20,
            title = R.string.parental_control_issue,
            type = "parentalControlAWA"
        )
    )
}

/**
 * The name of the key the child key is issued from, over the form.
 */
@Composable
private fun SetHeaderKeyActive(key: Key, context: Context) {
    // An empty title falls back to the key's address, so the header is never blank when an address
    // exists.
    Text(
        text = key.title.ifEmpty { key.address },
        modifier = Modifier.padding(start = 15.dp, top = 20.dp, end = 15.dp, bottom = 5.dp),
        color = white,
        style = DarkTypography.h2
    )
}

/**
 * How long the key the child key is issued from stays valid.
 */
@Composable
private fun SetStatusBy(key: Key, context: Context) {
    Row(
        Modifier
            .fillMaxWidth()
            .padding(start = 15.dp, end = 15.dp, bottom = 15.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = stringResource(id = R.string.validityPeriod), color = white, style = DarkTypography.body1)
        Spacer(modifier = Modifier.size(5.dp))
        // The expiration text comes from getExpirationKeyDate, which gets the key's expirationDate
        // and the context passed down from the root composable.
        Text(text = getExpirationKeyDate(key.expirationDate, context), color = white, style = DarkTypography.body2)
    }
}
