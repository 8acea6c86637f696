/*
 * Renders a card for creating an open-call entry: a country dropdown with a masked phone field, a
 * nickname field, and a switch that reveals a date-time wheel. Each edit is passed straight out
 * through the onNumberInserted, onNicknameInserted and onDateSelected callbacks, and the card
 * keeps its own copies of the inputs only to draw them. The person icon either requests
 * READ_CONTACTS or opens the system contact picker, whose result fills the name, number and
 * country code from the contacts provider. Country code state is split between currentCountryCode,
 * which drives the mask and dropdown, and selfCurrentCountryCode, which is reported while no
 * country has been chosen.
 */
package com.prinonex.key.ui.possibilities.elements

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.database.Cursor
import android.provider.ContactsContract
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.launch
import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.prinonex.key.R
import com.prinonex.key.ui.detail.fragment.elements.DropdownMenuCountries
import com.prinonex.key.ui.keyIssue.dialog.MaskVisualTransformation
import com.prinonex.key.ui.possibilities.viewmodel.PossibilitiesViewModel
import com.prinonex.key.ui.theme.background
import com.prinonex.key.ui.theme.gray
import com.prinonex.key.ui.theme.greenSwitch
import com.prinonex.key.ui.theme.pink
import com.prinonex.key.ui.theme.white
import com.prinonex.key.ui.theme.whiteBlend
import com.prinonex.key.ui.theme.LightTypography
import com.prinonex.key.ui.theme.shape
import com.prinonex.key.util.extensions.currentDate
import com.prinonex.key.util.extensions.currentTime
import com.prinonex.key.util.extensions.wheelpicker.WheelDateTimePicker
import com.prinonex.key.util.extensions.wheelpicker.core.WheelPickerDefaults
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalTime
import kotlinx.datetime.toJavaLocalDate
import kotlinx.datetime.toJavaLocalTime
import kotlinx.datetime.toKotlinLocalDateTime
import timber.log.Timber

/**
 * The Range suppression covers the getColumnIndex calls in the contact-picker callback, whose
 * results go straight into getString.
 */
@SuppressLint("Range")
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun CreateOpenCallCard(
    viewModel: PossibilitiesViewModel,
    editable: Boolean,
    onNumberInserted: (number:String, countryCode:String) -> Unit,
    onNicknameInserted: (name:String) -> Unit,
    onDateSelected: (date:String) -> Unit,
) {
    // Local mirror of the nickname, written both by typing and by a picked contact, so the field
    // shows whichever came last.
    var nameInput by remember { mutableStateOf("") }
    var numberInput by remember { mutableStateOf("") }
    // Controls the time-limit switch and whether the date wheel or the gray fallback text is
    // shown.
    var datePickerEnabled by remember{mutableStateOf(false)}
    var selectedDate by remember { mutableStateOf("") }
    val focusManager = LocalFocusManager.current
    val context = LocalContext.current
    // Requires getPhone() to hold at least three characters. The result is compared by value later
    // to tell "nothing chosen yet" apart from a real country code.
    val countryCode = viewModel.getPhone().substring(0,3)
    // Remembered, so a code taken from a picked contact outlives recomposition.
    var selfCurrentCountryCode by remember { mutableStateOf(viewModel.getSelfCountryCode()) }
    // Starts as those three phone characters, not as a country code, and changes only through the
    // dropdown or a picked contact.
    var currentCountryCode by remember { mutableStateOf(countryCode) }
    // Passed to DropdownMenuCountries and set when a number has been typed or picked.
    var numberSelected by remember { mutableStateOf(false) }
    val permissionState = rememberPermissionState(android.Manifest.permission.READ_CONTACTS)
    // Runs when the contact picker returns. A null URI (the picker was cancelled) yields no
    // cursor, so nothing changes.
    val launcher =
        rememberLauncherForActivityResult(contract = ActivityResultContracts.PickContact()) {
            val contentResolver: ContentResolver = context.contentResolver
            val cursor: Cursor? = if (it != null) {
                contentResolver.query(it, null, null, null, null)
            } else {
                null
            }
            if (cursor != null && cursor.moveToFirst()) {
                // Only the first row of the picked contact is read; its display name is shown and
                // reported at once, before any number is looked up.
                nameInput = cursor.getString(cursor.getColumnIndex(
                    ContactsContract.Contacts.DISPLAY_NAME))
                onNicknameInserted(nameInput)
                val id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID))
                // Looks up every phone row whose CONTACT_ID equals the picked contact's _ID.
                val phones: Cursor? = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", arrayOf(id.orEmpty()), null)
                if (phones != null) {
                    // Each number found overwrites numberInput, so the field ends up showing the
                    // last one, while onNumberInserted fires for every number whose length fits
                    // the mask.
                    while (phones.moveToNext()) {
                        var phoneNumber: String = phones.getString(phones.getColumnIndex(
                            ContactsContract.CommonDataKinds.Phone.NUMBER))
                        // Strips spaces, dashes, brackets and the plus sign, so "+7 (916)
                        // 123-45-67" becomes "79161234567".
                        phoneNumber = phoneNumber.filter { c: Char -> c.isDigit() }
                        // Numbers under 11 digits are taken as having no country code: the whole
                        // string is kept and the code falls back to the original three phone
                        // characters. For example, "9161234567" (10 digits) stays whole.
                        if (phoneNumber.length < 11) {
                            currentCountryCode = countryCode
                        } else {
                            if (phoneNumber.first().toString() == "7") { // one-digit country code 7
                                // For "79161234567", the code becomes "7" and the number
                                // "9161234567". Both code fields are set so the mask and the
                                // reported code agree.
                                selfCurrentCountryCode = phoneNumber.substring(0, 1)
                                currentCountryCode = phoneNumber.substring(0, 1)
                                phoneNumber = phoneNumber.substring(1)
                            } else { // three-digit country code
                                // For a 12-digit number such as "375291234567", the code becomes
                                // "375" and the number "291234567".
                                selfCurrentCountryCode = phoneNumber.substring(0, 3)
                                currentCountryCode = phoneNumber.substring(0, 3)
                                phoneNumber = phoneNumber.substring(3)
                            }
                        }
                        numberInput = phoneNumber
                        // The number is reported only when its length exactly equals the input
                        // length of the mask built for that code; otherwise it is shown but not
                        // sent out.
                        if (numberInput.length == MaskVisualTransformation(selfCurrentCountryCode).inputLength()) {
                            onNumberInserted(numberInput, selfCurrentCountryCode)
                            numberSelected = true
                        }
                    }
                    cursor.close()
                    phones.close()
                }
            }
        }

    // Layout: a title row, the phone row, the nickname row, a divider, then the time-limit switch
    // and its content.
    Surface(modifier = Modifier.fillMaxWidth(),
        color = background) {
        Column(modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(20.dp))
            .background(whiteBlend)) {
            Row(modifier = Modifier
                .fillMaxWidth()
                .padding(start = 15.dp, top = 10.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                Text(text = stringResource(R.string.call_issue_title), style = LightTypography.h2)
            }
            Row(modifier = Modifier
                .fillMaxWidth()
                .padding(top = 20.dp),horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
                // Choosing a country empties the number and reports the empty number with the new
                // code, so a number typed for one mask is never sent with another code.
                DropdownMenuCountries(true, currentCountryCode, numberSelected, viewModel.countriesHolder.countries) { code->
                    currentCountryCode = code
                    numberInput = ""
                    onNumberInserted(numberInput, currentCountryCode)
                }
                // Until a country is chosen, currentCountryCode holds the first three digits of the
                // user's own phone, not a code, so the user's own code is reported then.
                val typedCountryCode = if (currentCountryCode == countryCode) selfCurrentCountryCode else currentCountryCode
                // The phone field holds only digits; the mask adds the formatting on screen.
                TextField(
                    value = numberInput,
                    onValueChange = { number ->
                        numberSelected = number != ""
                        if (number.length <= MaskVisualTransformation(typedCountryCode).inputLength()) {
                            numberInput = number.filter { it.isDigit() }
                            onNumberInserted(numberInput, typedCountryCode)
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth(0.90f)
                        .background(whiteBlend)
                        .height(56.dp),
                    enabled = editable,
                    readOnly = false,
                    textStyle = LightTypography.body1,
                    label = null,
                    placeholder = {
                        Text(
                            text = MaskVisualTransformation(currentCountryCode).getPlaceholder(),
                            color = gray,
                            style = LightTypography.body1
                        )
                    },
                    leadingIcon = null,
                    trailingIcon = { Icon(imageVector = Icons.Filled.Person,
                        contentDescription = null, modifier = Modifier.clickable { if (permissionState.status.isGranted) {
                            // With READ_CONTACTS granted, a tap opens the contact picker.
                            // Otherwise it only asks for the permission, and granting it does not
                            // open the picker, so a second tap is needed.
                            launcher.launch()
                        } else if (!permissionState.status.isGranted) {
                            permissionState.launchPermissionRequest()
                        }
                        }, tint = pink)
                    },
                    isError = false,
                    visualTransformation = if (editable) {
                        MaskVisualTransformation(currentCountryCode)
                    } else {
                        VisualTransformation.None
                    },
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Phone
                    ),
                    keyboardActions = KeyboardActions(
                        onDone = { focusManager.clearFocus() }
                    ),
                    singleLine = true,
                    maxLines = 1,
                    shape = RoundedCornerShape(0.dp, 12.dp, 12.dp, 0.dp),
                    colors = TextFieldDefaults.textFieldColors(
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        disabledIndicatorColor = Color.Transparent
                    )
                )
            }
            Spacer(
                Modifier.padding(top = 20.dp)
            )
            Row(modifier = Modifier
                .fillMaxWidth(),horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
                TextField(
                    value = nameInput,
                    onValueChange = { name ->
                        if (name.length <= 30) {
                            nameInput = name
                        }
                        onNicknameInserted(nameInput)
                    },
                    modifier = Modifier
                        .background(white)
                        .fillMaxWidth(0.90f),
                    enabled = editable,
                    placeholder = {
                        Text(text = stringResource(R.string.nickname), color = gray)
                    },
                    visualTransformation = VisualTransformation.None,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Text
                    ),
                    singleLine = true,
                    maxLines = 1,
                    colors = TextFieldDefaults.textFieldColors(
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        disabledIndicatorColor = Color.Transparent
                    )
                )
            }
            Spacer(
                Modifier.padding(top = 10.dp)
            )
            Divider(
                modifier = Modifier.padding(1.dp)
            )
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                Text(text = stringResource(R.string.time_limit_name), modifier = Modifier
                    .fillMaxWidth(0.5f)
                    .padding(start = 30.dp))
                // Turning the switch off clears the picked date and reports the fixed all-zero
                // timestamp string. Turning it on reports nothing until the wheel reports a value.
                Switch(
                    checked = datePickerEnabled,
                    onCheckedChange = {
                        datePickerEnabled = it
                        if (!it) {
                            selectedDate = ""
                            onDateSelected("0000-00-00 00:00:00")
                        }
                    },
                    modifier = Modifier
                        .padding(end = 15.dp)
                        .scale(1.3f),
                    colors = SwitchDefaults.colors(
                        checkedThumbColor = white.copy(alpha = 1f),
                        checkedTrackColor = greenSwitch,
                        checkedTrackAlpha = 0.9f,
                    )
                )
            }
            // The remembered state inside this branch leaves composition when the switch is turned
            // off, so turning it back on starts the wheel again from a fresh minimum.
            if (datePickerEnabled) {
                Row(modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 30.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                    Text(text = stringResource(R.string.specify_date_and_time), textAlign = TextAlign.Start)
                }
                Row(modifier = Modifier
                    .fillMaxWidth(),horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.Top) {
                    // Today's date and the current time, read on every recomposition of this
                    // branch.
                    val date = LocalDate.currentDate.toJavaLocalDate()
                    val time = LocalTime.currentTime.toJavaLocalTime()
                    // Picks the next whole hour after the current one, plus one more if the
                    // current hour has already begun. At 14:30 this gives 16, and at 14:00 it
                    // gives 15. It is remembered, so it is not recomputed while the branch stays
                    // shown.
                    var plusHour by remember{mutableStateOf(if(time.minute>0) time.hour.plus(2) else time.hour.plus(1))}
                    // the hour can pass midnight, so it is added to the start of the day
                    val minDateTime = date.atStartOfDay().plusHours(plusHour.toLong())
                    // The wheel starts at the earliest allowed moment; minDateTime is also passed
                    // as the lower bound.
                    var dateSelected by remember {mutableStateOf (minDateTime)}
                    WheelDateTimePicker(
                        Modifier.fillMaxWidth(),
                        dateSelected,
                        minDateTime,
                        selectorProperties = WheelPickerDefaults.selectorProperties(
                            shape =  shape.medium,
                            color = Color.Transparent,
                            border = BorderStroke(1.dp, pink))
                    ) { dateTime ->
                        Timber.e(dateTime.toString())
                        // Converts the picked java.time value back to kotlinx types. Their text
                        // forms are the ISO date and a time that, when seconds are zero, prints as
                        // HH:mm.
                        val pickedDate = dateTime.toKotlinLocalDateTime().date
                        val pickedTime = dateTime.toKotlinLocalDateTime().time
                        Timber.e("date after convert $pickedDate $pickedTime")
                        // Appending ":00" gives a "date HH:mm:ss" string when the picked time has
                        // zero seconds, for example "… 16:00:00". Each wheel change is reported
                        // immediately.
                        selectedDate = "$pickedDate $pickedTime:00"
                        onDateSelected(selectedDate)
                    }
                }
            } else {
                // With no time limit, only the gray fallback text is shown in place of the picker.
                Row(modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 30.dp, bottom = 20.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                    Text(text = stringResource(R.string.indefinedKey), color = gray)
                }
            }
        }
    }
}
