/*
 * Builds the Compose screen for issuing a key, or editing a child key passed in as JSON.
 * GetKeyIssueView asks the view model to load the key and the option list, then shows
 * CreateKeyParams once a key has been emitted. CreateKeyParams keeps the form values as remembered
 * MutableStates and fills them from the parent key or from a picked contact. It changes the
 * selected options only through the view model's setOptions and removeOption calls. It passes the
 * same State objects and Ref holders to CreateKeyParamsItem and CreateKeyParamsItemContent, which
 * read and write them. KeyItemPreview draws the key card, taking option icons from the app cache
 * directory.
 */
package com.prinonex.key.ui.keyIssue

import android.content.Context
import android.provider.ContactsContract
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.gson.Gson
import com.skydoves.landscapist.glide.GlideImage
import com.prinonex.core.domain.entity.Key
import com.prinonex.core.domain.entity.Option
import com.prinonex.core.domain.entity.ParentKey
import com.prinonex.key.ui.FingerPrintIcon
import com.prinonex.key.ui.detail.fragment.elements.getExpirationKeyDate
import com.prinonex.key.ui.keyIssue.dialog.MaskVisualTransformation
import com.prinonex.key.ui.theme.StemMedium
import com.prinonex.key.ui.theme.StemRegular
import com.prinonex.key.ui.theme.StemSemiBold
import com.prinonex.key.ui.theme.white
import com.prinonex.key.ui.theme.background
import com.prinonex.key.ui.theme.backgroundContacts
import com.prinonex.key.ui.theme.DarkTypography
import com.prinonex.key.util.extensions.mapper.mapIcon
import java.io.File
import kotlin.jvm.internal.Ref
import timber.log.Timber

/**
 * Screen entry point: a top bar with back navigation and a title, and a body that stays empty
 * until the view model emits a key for codeKey. parentKey is an optional JSON-encoded ParentKey,
 * and backstackMainKeyIssue is passed down unchanged to the form items.
 */
@Composable
fun GetKeyIssueView(
    navController: NavController,
    viewModel: KeyIssueViewModel,
    codeKey: String,
    parentKey: String? = null,
    backstackMainKeyIssue: Boolean = false,
    title: String,
) {
    // Keyed on codeKey, so both loads run once when the screen enters composition and again only
    // if a different code arrives. Recomposition alone does not repeat them.
    LaunchedEffect(codeKey) {
        viewModel.getKeyByCode(codeKey)
        viewModel.getOptions()
    }
    // Gson returns null for a null string, so the screen is in create mode when no parent is
    // passed. The JSON is decoded again on every recomposition.
    val currentParentKey = Gson().fromJson(parentKey, ParentKey::class.java)
    // Both flows start as null, so the first frames show only the top bar. Options that are still
    // null reach CreateKeyParams as an empty list.
    val currentKey by viewModel.key.collectAsState(initial = null)
    val currentOptions by viewModel.options.collectAsState(initial = null)
    val context = LocalContext.current
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = background, content = {
            Scaffold(
                modifier = Modifier
                    .fillMaxSize()
                    .systemBarsPadding(),
                topBar = {
                    TopAppBar(
                        modifier = Modifier.padding(vertical = 10.dp),
                        elevation = 0.dp,
                        backgroundColor = background
                    ) {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(5.dp)
                        ) {
                            Icon(
                                imageVector = Icons.Default.ArrowBack,
                                contentDescription = "",
                                tint = Color.White,
                                modifier = Modifier.clickable {
                                    // The flag is written to the previous entry before navigateUp.
                                    // After navigating, previousBackStackEntry no longer points at
                                    // the screen that should receive "backFromIssue".
                                    navController.previousBackStackEntry?.savedStateHandle?.set(
                                        key = "backFromIssue",
                                        value = true
                                    )
                                    navController.navigateUp()
                                }
                            )
                            Text(
                                title,
                                style = DarkTypography.h3,
                                modifier = Modifier
                                    .align(Alignment.Center)
                                    .padding(end = 25.dp),
                                textAlign = TextAlign.Center,
                                fontFamily = StemMedium
                            )
                        }
                    }
                },
                backgroundColor = background
            ) {
                // The form is composed only while a key is present. Its remembered state starts
                // fresh if the key turns null and then returns.
                currentKey?.let {
                    CreateKeyParams(
                        key = it,
                        navController = navController,
                        parentKey = currentParentKey,
                        options = currentOptions.orEmpty(),
                        backstackMainKeyIssue = backstackMainKeyIssue,
                        viewModel = viewModel
                    )
                }
            }
        }
    )
}

/**
 * Renders the whole issue or edit form for one key inside a LazyColumn. Plain locals are
 * recomputed on every recomposition. Values that must survive recomposition are remembered
 * MutableStates or StateFlows read from the view model.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun CreateKeyParams(
    key: Key,
    navController: NavController,
    parentKey: ParentKey?,
    options: List<Option>,
    backstackMainKeyIssue: Boolean,
    viewModel: KeyIssueViewModel
) {
    val coroutineScope = rememberCoroutineScope()
    // Each form value is created as a remembered MutableState and also read through a delegated
    // var. The State objects are what go to the form items below, so that writes made there reach
    // this composable.
    val errMessageFromPhoneNumberState = remember { mutableStateOf("") }
    var errMessageFromPhoneNumber by errMessageFromPhoneNumberState
    val showDialogState = remember { mutableStateOf(false) }
    var showDialog by showDialogState
    val nameInputState = remember { mutableStateOf(parentKey?.name ?: "") }
    var nameInput by nameInputState
    val numberInputState = remember { mutableStateOf("") }
    var numberInput by numberInputState
    val datePickerEnabledState = remember { mutableStateOf(false) }
    var datePickerEnabled by datePickerEnabledState
    val selectedDateState = remember { mutableStateOf(parentKey?.expirationDate ?: "0000-00-00 00:00:00") }
    var selectedDate by selectedDateState
    val successNumberPhoneState = remember { mutableStateOf(false) }
    var successNumberPhone by successNumberPhoneState
    val isPhoneValidateState = remember { mutableStateOf(false) }
    var isPhoneValidate by isPhoneValidateState
    val showErrorDialogState = remember { mutableStateOf(false) }
    var showErrorDialog by showErrorDialogState
    val enabledTextFieldState = remember { mutableStateOf(true) }
    var enabledTextField by enabledTextFieldState
    val acceptDeleteDialogState = remember { mutableStateOf(false) }
    var acceptDeleteDialog by acceptDeleteDialogState
    // Called without an initial value, so needRedirection, like availableOptions,
    // redirectionNumber and optionsForDeleting below, must be a StateFlow.
    val needShowRedirectionDialogState = viewModel.needRedirection.collectAsState()
    val needShowRedirectionDialog by needShowRedirectionDialogState
    // Reset to empty on every recomposition. It is filled only when a parent key is present, and
    // it reaches the form item through phoneParentRef.
    var phoneParent = ""

    val focusManager = LocalFocusManager.current
    val context = LocalContext.current

    val needRedirectState = remember { mutableStateOf(false) }
    var needRedirect by needRedirectState
    val findKeyState = remember { mutableStateOf<ParentKey?>(null) }
    var findKey by findKeyState
    val numberSelectedState = remember { mutableStateOf(false) }
    var numberSelected by numberSelectedState
    // Both counters restart on every recomposition. factCountForwards is rebuilt from the child
    // keys further down, and fullForwards stays false here.
    var factCountForwards = 0
    var fullForwards = false
    val needShowErrorOnDeleteMasterKeyState = remember { mutableStateOf(false) }
    var needShowErrorOnDeleteMasterKey by needShowErrorOnDeleteMasterKeyState
    val errorMessageOnDeleteMasterKeyState = remember { mutableStateOf("") }
    var errorMessageOnDeleteMasterKey by errorMessageOnDeleteMasterKeyState
    // Read directly from the view model on each recomposition, while availableOption below follows
    // the view model's flow. ToggleService receives both the old list and the current one.
    val oldAvailableOption = viewModel.getAvailableOptions()
    val availableOptionState = viewModel.availableOptions.collectAsState()
    val availableOption by availableOptionState
    val redirectedPhoneState = viewModel.redirectionNumber.collectAsState()
    val redirectedPhone by redirectedPhoneState
    val optionsToDeleteState = viewModel.optionsForDeleting.collectAsState()
    val optionsToDelete by optionsToDeleteState
    // LiveData observed as State, so the value is null until the LiveData holds one.
    val showIndicatorOnSaveState = viewModel.showIndicatorOnSave.observeAsState()
    val showIndicatorOnSave by showIndicatorOnSaveState

    // Runs on every recomposition while the parent's phone equals the user's own phone. It
    // disables the text fields and removes the key and video translation options again each time.
    if (parentKey?.phoneNumber == viewModel.getPhone()) {
        enabledTextField = false
        viewModel.removeOption(KEY)
        viewModel.removeOption(VIDEO_TRANSLATION)
    }
    // The first three characters of the parent phone, or of the own phone when there is no parent,
    // act as the country code. A shorter source string gives a shorter code.
    val countryCode = parentKey?.phoneNumber?.take(3) ?: viewModel.getPhone().take(3)
    // A holder, because the contact picker writes it and the form item below reads it.
    val selfCountryCode = Ref.ObjectRef<String>().apply { element = viewModel.getSelfCountryCode() }
    // Remembered without a key, so it keeps its first countryCode. After that, only the contact
    // picker and the form item change it.
    val currentCountryCodeState = remember { mutableStateOf(countryCode) }
    var currentCountryCode by currentCountryCodeState

    // Editing an existing key prefills the form. parentKey.options must be non-null, since the !!
    // throws otherwise. Each comma-separated name is wrapped in quotes to match the quoted option
    // constants. The options are added once per options string; the rest runs on every
    // recomposition.
    if (parentKey != null) {
        numberSelected = true
        enabledTextField = false
        // Formatted with the current country code, which the contact picker may already have
        // changed.
        phoneParent = viewModel.getFormattedNumber(parentKey.phoneNumber, currentCountryCode)
        val userOptions = parentKey.options!!.split(",")
        remember(parentKey.options) {
            for (nameOption in userOptions) {
                viewModel.setOptions("\"$nameOption\"")
            }
        }
        // Any expiration other than the placeholder literal means the parent has a set date, so
        // the date picker is switched on.
        if (parentKey.expirationDate != "0000-00-00 00:00:00") datePickerEnabled = true
    }
    // Counts child keys whose options string contains "videoCallNew" as a substring. The total
    // goes to the toggles and the form as the number of forwards already in use.
    val childKeys = viewModel.getChildKeys()
    // A key without maxCountForwards allows 5 forwards.
    val maxCountForwards = key.maxCountForwards?.toInt() ?: 5

    for (childKey in childKeys) {
        if (childKey.options?.contains("videoCallNew") == true) {
            factCountForwards++
        }
    }
    // Contact picker. The chosen contact fills the name, the country code and the local number,
    // and then runs the phone lookups. A cancelled pick delivers a null uri and changes nothing.
    val launcher =
        rememberLauncherForActivityResult(ActivityResultContracts.PickContact()) { uri ->
            val contentResolver = context.contentResolver
            // The contact row is queried with a null projection, so every column is returned. Only
            // display_name and _id are read from it.
            val cursor = if (uri != null) contentResolver.query(uri, null, null, null, null) else null
            if (cursor != null && cursor.moveToFirst()) {
                // The name is taken from the contact as is. The 20-character limit in the name
                // field applies only to typing.
                nameInput = cursor.getString(cursor.getColumnIndex("display_name"))
                val contactId = cursor.getString(cursor.getColumnIndex("_id"))
                // The contact's phone rows are fetched by contact_id, passed as a bound argument.
                val phoneCursor = contentResolver.query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    null,
                    "contact_id = ?",
                    arrayOf(contactId),
                    null
                )
                if (phoneCursor != null) {
                    // Every phone row of the contact is processed in turn. Each row overwrites
                    // numberInput, currentCountryCode and findKey, so the last row's values are
                    // the ones left.
                    while (phoneCursor.moveToNext()) {
                        // Only digits are kept. For example, "+7 (916) 123-45-67" becomes
                        // "79161234567": 11 digits starting with 7, so the code is "7" and the
                        // number is "9161234567". "380501234567" gives code "380" and number
                        // "501234567".
                        var number = phoneCursor.getString(phoneCursor.getColumnIndex("data1"))
                            .filter { it.isDigit() }
                        // Short numbers keep the current code; "7" is a one-digit country code, others take three digits
                        if (number.length < 11) {
                            currentCountryCode = countryCode
                        } else if (number.first().toString() == "7") {
                            selfCountryCode.element = number.substring(0, 1)
                            currentCountryCode = number.substring(0, 1)
                            number = number.substring(1)
                        } else {
                            selfCountryCode.element = number.substring(0, 3)
                            currentCountryCode = number.substring(0, 3)
                            number = number.substring(3)
                        }
                        numberInput = number
                        // A number is accepted only when its length equals the input length of the
                        // mask built for selfCountryCode. A short number that kept the earlier
                        // code is checked against that earlier code's mask.
                        if (numberInput.length == MaskVisualTransformation(selfCountryCode.element).inputLength()) {
                            // Checks the full number against the database. The success callback
                            // marks the phone as validated, and the failure callback opens the
                            // error dialog.
                            viewModel.findMobileInDb(
                                currentCountryCode + numberInput,
                                { isPhoneValidate = true },
                                { showErrorDialog = true }
                            )
                            // This lookup uses currentCountryCode, the code just parsed from the
                            // contact. Non-digits are stripped before searching.
                            findKey = viewModel.findChildKeyByNumberPhone(
                                (currentCountryCode + numberInput).filter { it.isDigit() }
                            )
                            // A child key already on this number turns on the redirection hint
                            // below, even when the text field is enabled.
                            if (findKey != null) {
                                Timber.e("success find key")
                                needRedirect = true
                            }
                        } else {
                            showErrorDialog = true
                        }
                        // Set after every row, whether or not the number matched the mask, so the
                        // redirection hint no longer asks for a number.
                        numberSelected = true
                    }
                    // The phone cursor is closed after the loop. The contact cursor is closed
                    // below whether or not a row was found.
                    phoneCursor.close()
                }
            }
            cursor?.close()
        }

    // The hosting view's height in pixels. The density scope does not change the value, and it is
    // passed to the form item as height.
    val keyboardHeight = LocalDensity.current.run { LocalView.current.height.toFloat() }
    val listState = rememberLazyListState()
    // Fresh holders each recomposition, filled with this pass's plain-local values. The form item
    // can change them during composition, but the changes do not carry into the next pass.
    val phoneParentRef = Ref.ObjectRef<String>().apply { element = phoneParent }
    val factCountForwardsRef = Ref.IntRef().apply { element = factCountForwards }
    val fullForwardsRef = Ref.BooleanRef().apply { element = fullForwards }

    // Four items in order: header and options, the form, the master-key actions, and the
    // master-key deletion error.
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth(.95f),
        state = listState,
        verticalArrangement = Arrangement.SpaceBetween,
    ) {
        item {
            Text(
                text = key.title,
                fontSize = 26.sp,
                fontFamily = StemRegular,
                color = Color.White,
                modifier = Modifier
                    .padding(top = 35.dp, start = 5.dp, bottom = 7.dp)
            )
            // Preview of the key being issued, drawn with the full option list.
            KeyItemPreview(key = key, options = options, context)
            Text(
                text = stringResource(id = com.prinonex.key.R.string.registerAbinat),
                color = Color.White,
                fontSize = 14.sp,
                fontFamily = StemSemiBold,
                modifier = Modifier.padding(top = 20.dp, bottom = 15.dp)
            )
            // Input longer than 20 characters is dropped whole, not cut down. A pasted
            // 25-character name leaves the previous value in place.
            CustomOutlinedTextField(label = stringResource(id = com.prinonex.key.R.string.newKeyName),
                value = nameInput,
                onChange = {
                    if (it.length <= 20) {
                        nameInput = it
                    }
                },
                isError = false,
                leadingIcon = {
                    Icon(
                        painter = painterResource(id = com.prinonex.key.R.drawable.edit),
                        contentDescription = "TextField Calendar Icon",
                        tint = Color.White,
                        modifier = Modifier
                            .size(22.dp)
                    )
                },
                trailingIcon = {},
                ime = ImeAction.Next,
                maxLines = 1,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(end = 10.dp),
                enabled = enabledTextField
            )
            // Empty unless a parent key is being edited, in which case it shows the parent's
            // formatted phone.
            Text(
                text = phoneParent,
                modifier = Modifier
                    .padding(top = 5.dp, start = 5.dp, bottom = 5.dp)
                    .fillMaxWidth(),
                textAlign = TextAlign.Start,
                fontFamily = StemRegular,
                fontSize = 12.sp,
                color = Color.LightGray
            )
            // The name error is visible while the name is empty, including on first open when
            // there is no parent key.
            AnimatedVisibility(visible = nameInput.isEmpty()) {
                Text(
                    text = stringResource(id = com.prinonex.key.R.string.nameError),
                    modifier = Modifier.padding(start = 5.dp),
                    textAlign = TextAlign.Start,
                    fontFamily = StemRegular,
                    fontSize = 12.sp,
                    color = Color.Red
                )
            }
            Spacer(modifier = Modifier.padding(top = 10.dp))
            // Read-only field that shows selectedDate formatted by getExpirationKeyDate. The date
            // picker is offered only when the issuing key's own expiration is the placeholder
            // value.
            CustomOutlinedTextField(
                label = stringResource(id = com.prinonex.key.R.string.validityPeriod),
                value = getExpirationKeyDate(selectedDate, context, false),
                onChange = {},
                isError = false,
                leadingIcon = {
                    Icon(
                        painter = painterResource(id = com.prinonex.key.R.drawable.calendar),
                        contentDescription = "TextField Calendar Icon",
                        tint = Color.White,
                        modifier = Modifier.size(22.dp)
                    )
                },
                trailingIcon = {},
                ime = ImeAction.Next,
                modifier = Modifier.fillMaxWidth(),
                enabled = false,
                haveDatePicker = key.expirationDate == "0000-00-00 00:00:00"
            )
            Spacer(modifier = Modifier.padding(top = 10.dp))
            // The settings heading shows when at least one option exists or when a parent key is
            // being edited.
            if (options.firstOrNull() != null || parentKey != null) {
                Text(
                    text = stringResource(id = com.prinonex.key.R.string.keySettings),
                    modifier = Modifier.padding(start = 5.dp),
                    textAlign = TextAlign.Center,
                    color = Color.White,
                    fontFamily = StemMedium,
                    fontSize = 20.sp
                )
            }
            // One toggle row per currently available option. Turning a toggle on or off changes
            // the view model's option set through the callbacks.
            availableOption.forEach { option ->
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // isIntercomFree receives enabledTextField. factCountForwards here is the raw
                    // child-key count, not the value held in factCountForwardsRef.
                    ToggleService(
                        option = option,
                        isIntercomFree = enabledTextField,
                        parentKey = parentKey,
                        context = context,
                        oldAvailableOptions = oldAvailableOption,
                        optionsToDelete = optionsToDelete,
                        maxCountForwards = maxCountForwards,
                        factCountForwards = factCountForwards,
                        accept = {
                            when (it) {
                                "masterKey" -> {
                                    // Turning on masterKey also adds key and video translation. It
                                    // adds video call only when the user's own phone is known, and
                                    // then adds the quoted masterKey name itself.
                                    viewModel.setOptions(KEY)
                                    if (viewModel.getPhone().isNotEmpty()) {
                                        viewModel.setOptions(VIDEO_CALL)
                                    }
                                    viewModel.setOptions(VIDEO_TRANSLATION)
                                    viewModel.setOptions("\"$it\"")
                                }

                                else -> {
                                    viewModel.setOptions("\"$it\"")
                                }
                            }
                        },
                        remove = {
                            when (it) {
                                "masterKey" -> {
                                    // Turning off masterKey removes it and the three options it
                                    // brought in, then raises acceptDeleteDialog.
                                    viewModel.removeOption("\"$it\"")
                                    viewModel.removeOption(KEY)
                                    viewModel.removeOption(VIDEO_CALL)
                                    viewModel.removeOption(VIDEO_TRANSLATION)
                                    acceptDeleteDialog = true
                                }

                                else -> {
                                    // For any other option, acceptDeleteDialog is raised only when
                                    // removeOption returns false.
                                    if (!viewModel.removeOption("\"$it\"")) {
                                        acceptDeleteDialog = true
                                    }
                                }
                            }
                        }
                    )
                }
            }
            Spacer(modifier = Modifier.padding(top = 20.dp))
            // Visible when a child key matches the typed local number while the field is enabled,
            // or when the contact picker set needRedirect. The first check passes numberInput
            // without the country code, unlike the picker's lookup.
            AnimatedVisibility(
                visible = (viewModel.findChildKeyByNumberPhone(numberInput) != null && enabledTextField) || needRedirect,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 10.dp, horizontal = 10.dp)
                    .background(backgroundContacts, shape = RoundedCornerShape(10.dp)),
                enter = scaleIn(animationSpec = tween(durationMillis = 500)),
                exit = scaleOut(animationSpec = tween(durationMillis = 500))
            ) {
                // Order decides the message. An unknown own phone gives an empty text. Otherwise
                // the text names the found key or uses the generic redirection text. Until a
                // number is selected, the number hint replaces either of these.
                var redirectionState: String
                if (viewModel.getPhone().isEmpty()) redirectionState = ""
                else {
                    redirectionState =
                        if (findKey != null) stringResource(id = com.prinonex.key.R.string.redirectionKeyHint) + " \"${findKey?.name}\"" else stringResource(
                            id = com.prinonex.key.R.string.redirectionKey
                        )
                }
                if (!numberSelected) {
                    redirectionState = stringResource(id = com.prinonex.key.R.string.redirectionNumberHint)
                }

                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    modifier = Modifier.padding(vertical = 20.dp, horizontal = 10.dp),
                ) {
                    Image(
                        painter = painterResource(
                            id = com.prinonex.key.R.drawable.info_icon
                        ),
                        contentDescription = "icon",
                        modifier = Modifier
                            .size(35.dp),
                    )
                    // An empty message is only possible when the own phone is empty and a number
                    // has been selected. In that case the master-key hint is followed by the
                    // redirected phone.
                    Text(
                        fontFamily = StemRegular,
                        modifier = Modifier,
                        fontSize = 12.sp,
                        textAlign = TextAlign.Justify,
                        lineHeight = 12.sp,
                        text = if (redirectionState.isEmpty()) {
                            context.getString(com.prinonex.key.R.string.redirectionMasterKeyHint) + " " + redirectedPhone
                        } else redirectionState,
                        color = Color.White.copy(.7f)
                    )
                }
            }
        }
        // The form: option switches, phone, name, validity, the save row and its dialogs. The
        // holders carry this composition's values, which the item may change.
        item {
            with(
                CreateKeyParamsItem(
                    viewModel = viewModel,
                    key = key,
                    parentKey = parentKey,
                    maxCountForwards = maxCountForwards,
                    options = options,
                    context = context,
                    oldAvailableOption = oldAvailableOption,
                    availableOption = availableOptionState,
                    optionsToDelete = optionsToDeleteState,
                    phoneParent = phoneParentRef,
                    numberSelected = numberSelectedState,
                    currentCountryCode = currentCountryCodeState,
                    numberInput = numberInputState,
                    showErrorDialog = showErrorDialogState,
                    enabledTextField = enabledTextFieldState,
                    isPhoneValidate = isPhoneValidateState,
                    findKey = findKeyState,
                    needRedirect = needRedirectState,
                    launcher = launcher,
                    nameInput = nameInputState,
                    datePickerEnabled = datePickerEnabledState,
                    coroutineScope = coroutineScope,
                    listState = listState,
                    height = keyboardHeight,
                    selectedDate = selectedDateState,
                    acceptDeleteDialog = acceptDeleteDialogState,
                    successNumberPhone = successNumberPhoneState,
                    backstackMainKeyIssue = backstackMainKeyIssue,
                    showIndicatorOnSave = showIndicatorOnSaveState,
                    errMessageFromPhoneNumber = errMessageFromPhoneNumberState,
                    showDialog = showDialogState,
                    errorMessageOnDeleteMasterKey = errorMessageOnDeleteMasterKeyState,
                    needShowErrorOnDeleteMasterKey = needShowErrorOnDeleteMasterKeyState,
                    needShowRedirectionDialog = needShowRedirectionDialogState,
                    redirectedPhone = redirectedPhoneState,
                    navController = navController,
                    fullForwards = fullForwardsRef,
                    factCountForwards = factCountForwardsRef,
                    selfCurrentCountryCode = selfCountryCode,
                    focusManager = focusManager
                )
            ) { Content() }
        }
        // Deleting the master key, or saving it from the main-key flow, when it is the user's own.
        item {
            with(
                CreateKeyParamsItemContent(
                    viewModel = viewModel,
                    parentKey = parentKey,
                    backstackMainKeyIssue = backstackMainKeyIssue,
                    navController = navController,
                    key = key,
                    maxCountForwards = maxCountForwards,
                    availableOption = availableOptionState,
                    optionsToDelete = optionsToDeleteState,
                    nameInput = nameInputState,
                    selectedDate = selectedDateState,
                    needShowErrorOnDeleteMasterKey = needShowErrorOnDeleteMasterKeyState,
                    errorMessageOnDeleteMasterKey = errorMessageOnDeleteMasterKeyState
                )
            ) { Content() }
        }
        item {
            // Shown only after the master-key item sets the error flag. The text is whatever
            // message that item stored.
            AnimatedVisibility(visible = needShowErrorOnDeleteMasterKey) {
                Text(
                    text = errorMessageOnDeleteMasterKey.orEmpty(),
                    modifier = Modifier.padding(start = 5.dp),
                    textAlign = TextAlign.Start,
                    fontFamily = StemRegular,
                    fontSize = 12.sp,
                    color = Color.Red
                )
            }
        }
    }
}

/**
 * Draws the key card: colour, icon, address, fingerprint icon, validity and a row of option icons.
 * Each icon is loaded from the app cache by getImagePath.
 */
@Composable
fun KeyItemPreview(
    key: Key,
    options: List<Option>,
    context: Context
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 15.dp, end = 15.dp, bottom = 15.dp),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // key.color must be a string that android.graphics.Color.parseColor accepts, such as
        // "#RRGGBB", because parseColor throws on anything else.
        Surface(
            modifier = Modifier.weight(1f, true),
            shape = RoundedCornerShape(20.dp),
            color = Color(color = android.graphics.Color.parseColor(key.color)),
            elevation = 8.dp
        ) {
            Column(
                modifier = Modifier
                    .padding(start = 15.dp, top = 10.dp, end = 15.dp, bottom = 7.dp)
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            painter = painterResource(
                                id = key.icon.mapIcon()
                            ),
                            contentDescription = "icon",
                            tint = colorResource(id = com.prinonex.core.R.color.white),
                            modifier = Modifier.size(22.dp)
                        )
                        // The address sits in a fixed 220 dp box and is cut to two lines with an
                        // ellipsis.
                        Box(
                            modifier = Modifier
                                .width(220.dp)
                                .padding(start = 10.dp),
                            contentAlignment = Alignment.CenterStart,
                        ) {
                            Text(
                                text = key.address,
                                style = DarkTypography.h2,
                                textAlign = TextAlign.Left,
                                fontSize = 16.sp,
                                maxLines = 2,
                                overflow = TextOverflow.Ellipsis
                            )
                        }
                    }
                    FingerPrintIcon()
                }
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 27.dp)
                ) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 5.dp, top = 5.dp, bottom = 5.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        Text(
                            text = stringResource(id = com.prinonex.key.R.string.validityPeriod),
                            modifier = Modifier,
                            textAlign = TextAlign.Justify,
                            style = DarkTypography.body1
                        )
                        Spacer(Modifier.size(5.dp))
                        Text(
                            text = getExpirationKeyDate(key.expirationDate, context),
                            textAlign = TextAlign.Justify,
                            style = DarkTypography.body2
                        )
                    }
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 2.dp, top = 5.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Any isMasterKey value other than "0" shows the masterKey icon, once the
                        // options list holds a "masterKey" entry with a non-null availableImage.
                        if (key.isMasterKey != "0") {
                            val masterKeyOption = options.find { it.type == "masterKey" }
                            masterKeyOption?.availableImage?.let { image ->
                                GlideImage(
                                    imageModel = getImagePath(context, image),
                                    modifier = Modifier.size(16.dp),
                                    colorFilter = ColorFilter.tint(white)
                                )
                            }
                        }
                        // Each option whose type appears exactly among the key's comma-separated
                        // option codes gets an icon. The icon order follows the options list, not
                        // the key's string. A key whose options are null shows none of these
                        // icons.
                        options.forEach {
                            if (key.options?.split(",")?.find { code ->
                                    code == it.type
                                } != null) {
                                Spacer(modifier = Modifier.width(5.dp))
                                // availableImage must be non-null for every option the key uses,
                                // since the !! throws otherwise.
                                GlideImage(
                                    imageModel = getImagePath(
                                        context,
                                        it.availableImage!!
                                    ),
                                    modifier = Modifier
                                        .size(16.dp),
                                    colorFilter = ColorFilter.tint(white)
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Keeps only the part of the image name after its last "/" and places it under the cache's Icons
 * folder. For example, "media/icons/lock.png" becomes "<cacheDir>/Icons/lock.png". A name without
 * "/" is used whole.
 */
private fun getImagePath(context: Context, imageName: String): String {
    val newName = imageName.split("/")
    return File(context.cacheDir.absolutePath + "/Icons/${newName.last()}").path
}

/**
 * Option names wrapped in literal double quotes, the form the view model's setOptions and
 * removeOption receive here. The form matches the "\"$name\"" strings built from toggle and
 * parent-key names.
 */
private const val DIGITAL_INTERCOM = "\"digitalIntercom\""
private const val PARENTAL_CONTROL = "\"parentalControl\""
private const val PHOTO_CALL = "\"photoCall\""
private const val KEY = "\"key\""
private const val VIDEO_CALL = "\"videoCallNew\""
private const val VIDEO_TRANSLATION = "\"videoTranslate\""
