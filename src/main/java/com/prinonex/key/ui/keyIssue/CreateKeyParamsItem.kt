/*
 * Renders one LazyColumn item in which the user either builds a new key for a phone number or
 * edits an existing key passed in as parentKey. No state lives in the class itself. The
 * constructor receives the view model and MutableState and Ref holders owned by the caller, and
 * Content reads and writes them, so values survive recomposition and are shared with the screen
 * that built the item. The option switches change quoted option names only through viewModel
 * calls, and each switch's checked state follows availableOption on the next recomposition. The
 * phone field validates the number through the view model. The save row then either hands
 * everything to onKeyEditResult or opens CheckData, which calls viewModel.addKey. A LaunchedEffect
 * collects view-model events into the dialog flags composed at the bottom.
 */
package com.prinonex.key.ui.keyIssue

import android.content.Context
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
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
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.google.gson.Gson
import com.prinonex.core.domain.entity.Key
import com.prinonex.core.domain.entity.Option
import com.prinonex.core.domain.entity.ParentKey
import com.prinonex.key.R
import com.prinonex.key.nav.detailsNavigations.GiveKeyNav
import com.prinonex.key.nav.detailsNavigations.KeySettingsNav
import com.prinonex.key.ui.detail.fragment.elements.DropdownMenuCountries
import com.prinonex.key.ui.detail.fragment.elements.SetHeaderForPossibilities
import com.prinonex.key.ui.keyIssue.dialog.CheckData
import com.prinonex.key.ui.keyIssue.dialog.MakeErrorDialog
import com.prinonex.key.ui.keyIssue.dialog.MaskVisualTransformation
import com.prinonex.key.ui.keyIssue.dialog.RedirectToEditDialog
import com.prinonex.key.ui.keyIssue.dialog.ShowHintDialog
import com.prinonex.key.ui.keyIssue.dialog.ShowWarningDialog
import com.prinonex.key.ui.theme.black
import com.prinonex.key.ui.theme.gray
import com.prinonex.key.ui.theme.greenSwitch
import com.prinonex.key.ui.theme.pink
import com.prinonex.key.ui.theme.shape
import com.prinonex.key.ui.theme.white
import com.prinonex.key.ui.theme.whiteBlend
import com.prinonex.key.ui.theme.LightCheckDataTypography
import com.prinonex.key.ui.theme.LightTypography
import com.prinonex.key.util.extensions.currentDate
import com.prinonex.key.util.extensions.currentTime
import com.prinonex.key.util.extensions.toLocaleDateTime
import com.prinonex.key.util.extensions.wheelpicker.WheelDateTimePicker
import com.prinonex.key.util.extensions.wheelpicker.core.WheelPickerDefaults
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalTime
import kotlinx.datetime.toJavaLocalDate
import kotlinx.datetime.toJavaLocalTime
import kotlinx.datetime.toKotlinLocalDateTime
import timber.log.Timber

// One list item of the key-issue form: the option switches, the phone and name fields,
// the expiry date picker, the save row and the dialogs shown from it.
@ExperimentalPermissionsApi
class CreateKeyParamsItem(
    private val viewModel: KeyIssueViewModel,
    private val key: Key,
    private val parentKey: ParentKey?,
    private val maxCountForwards: Int,
    private val options: List<Option>,
    private val context: Context,
    private val oldAvailableOption: List<String>,
    private val availableOption: State<List<String>>,
    private val optionsToDelete: State<List<String>>,
    private val phoneParent: Ref.ObjectRef<String>,
    private val numberSelected: MutableState<Boolean>,
    private val currentCountryCode: MutableState<String>,
    private val numberInput: MutableState<String>,
    private val showErrorDialog: MutableState<Boolean>,
    private val enabledTextField: MutableState<Boolean>,
    private val isPhoneValidate: MutableState<Boolean>,
    private val findKey: MutableState<ParentKey?>,
    private val needRedirect: MutableState<Boolean>,
    private val launcher: ManagedActivityResultLauncher<Void?, Uri?>,
    private val nameInput: MutableState<String>,
    private val datePickerEnabled: MutableState<Boolean>,
    private val coroutineScope: CoroutineScope,
    private val listState: LazyListState,
    private val height: Float,
    private val selectedDate: MutableState<String>,
    private val acceptDeleteDialog: MutableState<Boolean>,
    private val successNumberPhone: MutableState<Boolean>,
    private val backstackMainKeyIssue: Boolean,
    private val showIndicatorOnSave: State<Boolean?>,
    private val errMessageFromPhoneNumber: MutableState<String>,
    private val showDialog: MutableState<Boolean>,
    private val errorMessageOnDeleteMasterKey: MutableState<String>,
    private val needShowErrorOnDeleteMasterKey: MutableState<Boolean>,
    private val needShowRedirectionDialog: State<Boolean>,
    private val redirectedPhone: State<String?>,
    private val navController: NavController,
    private val fullForwards: Ref.BooleanRef,
    private val factCountForwards: Ref.IntRef,
    private val selfCurrentCountryCode: Ref.ObjectRef<String>,
    private val focusManager: FocusManager
){
    // Content is an extension on LazyItemScope, so it can only be called from inside an item block
    // of a lazy list. Every recomposition reads the shared holders again, so the layout follows
    // whatever the view model and the caller last wrote into them.
    @Composable
    fun LazyItemScope.Content(){
        // The card holds, in order, the option rows, the phone row, the name row, the expiry
        // section and the save row. The dialogs and the event collector come after the card, still
        // inside Content.
        Column(modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(20.dp))
            .background(whiteBlend), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start,
        ){
            // The header is given the whole options list and the context and sits above every
            // switch.
            com.prinonex.key.ui.detail.fragment.elements.SetHeaderForPossibilities(options, context)
            // Rows guarded by this test are hidden when the parent key's phone equals
            // viewModel.getPhone(), that is, when the key being edited is the user's own. With no
            // parent key, null never equals a non-null phone, so the rows show.
            if (parentKey?.phoneNumber != viewModel.getPhone()){
                Row(modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start){
                    Icon(
                        painter = painterResource(R.drawable.ic_baseline_plus_20),
                        contentDescription = "Forwarding icon",
                        modifier = Modifier.padding(start = 20.dp),
                        tint = pink
                    )
                    Text(
                        text = stringResource(id = R.string.issue_key),
                        modifier = Modifier.padding(start = 13.dp),
                        color = black
                    )
                    // The Box fills the rest of the row so the switch sits at its right end; every
                    // option row below uses the same layout.
                    Box(modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.TopEnd){
                        // The switch reads on whenever availableOption holds the name wrapped in
                        // double quotes. Names in availableOption and in the delete list are kept
                        // with their quotes, while key.options is a plain comma list without them.
                        // A toggle never sets checked directly: it only asks the view model to
                        // change the lists, and the switch follows on the next recomposition.
                        Switch(
                            checked = availableOption.value.contains("\"key\""),
                            onCheckedChange = {
                                if (it){
                                    // Only a new key adds "key" itself. For an existing key,
                                    // turning this switch on only clears the four options below,
                                    // so whether it then reads as on depends on what
                                    // availableOption already holds.
                                    if (parentKey == null){
                                        viewModel.setOptions("\"key\"")
                                    }
                                    // Turning key on drops call, videoTranslate, digitalIntercom
                                    // and videoCallNew from the current set, so those switches
                                    // read off afterwards. photoCall is left as it is.
                                    viewModel.removeOption("\"call\"")
                                    viewModel.removeOption("\"videoTranslate\"")
                                    viewModel.removeOption("\"digitalIntercom\"")
                                    viewModel.removeOption("\"videoCallNew\"")
                                }
                                else{
                                    // Only a new key has "key" removed here; an existing key is
                                    // handled through the delete list in the branches that follow.
                                    if (parentKey == null){
                                        viewModel.removeOption("\"key\"")
                                    }
                                    // A non-empty delete list means names were already marked. In
                                    // that case only "key" is unmarked, and a key of typeKey "0"
                                    // gets "call" back. With an empty list the else branch refills
                                    // the options and marks all six names for deletion in one go.
                                    if (optionsToDelete.value.isNotEmpty()){
                                        viewModel.removeOptionsForDeleting("\"key\"")
                                        if (key.typeKey != null && key.typeKey == "0")
                                            viewModel.setOptions("\"call\"")
                                    }
                                    else{
                                        if (key.typeKey != null && key.typeKey == "0") {
                                            // key.options must be non-null here and in every split
                                            // below, or the !! throws. split(",") yields whole
                                            // names, so "call,videoCallNew" gives [call,
                                            // videoCallNew], and contains matches only a whole
                                            // name. For typeKey "0", "call" comes back only when
                                            // the key does not already carry videoCallNew.
                                            if (!key.options!!.split(",").contains("videoCallNew")) {
                                                viewModel.setOptions("\"call\"")
                                            }
                                        }
                                        // These four are added whatever typeKey is; only "call"
                                        // depends on the type.
                                        viewModel.setOptions("\"videoTranslate\"")
                                        viewModel.setOptions("\"photoCall\"")
                                        viewModel.setOptions("\"digitalIntercom\"")
                                        viewModel.setOptions("\"videoCallNew\"")
                                        // Six names are marked for deletion at once. The next time
                                        // this branch runs the delete list is non-empty, so the
                                        // branch above it is taken instead.
                                        viewModel.setOptionForDelete("\"key\"")
                                        viewModel.setOptionForDelete("\"call\"")
                                        viewModel.setOptionForDelete("\"videoTranslate\"")
                                        viewModel.setOptionForDelete("\"photoCall\"")
                                        viewModel.setOptionForDelete("\"digitalIntercom\"")
                                        viewModel.setOptionForDelete("\"videoCallNew\"")
                                    }
                                }
                            },
                            modifier = Modifier
                                .padding(end = 15.dp)
                                .scale(1.3f),
                            colors = SwitchDefaults.colors(
                                checkedThumbColor = white.copy(alpha = 1f),
                                checkedTrackColor = greenSwitch,
                                checkedTrackAlpha = 0.9f
                            )
                        )
                    }


                }
                Divider(modifier = Modifier.padding(1.dp))
            }
            // Because && binds tighter than ||, the test reads: options contains videoCallNew, or
            // optionsAvailable contains it and typeKey is not "2". A key whose own options list
            // videoCallNew shows the row even with typeKey "2"; a key that only has it available
            // does not. Both lists must be non-null. The photoCall, digitalIntercom and
            // parentalControl rows have the same shape.
            if ((key.options!!.split(",")
                    .contains("videoCallNew") || (key.optionsAvailable!!.split(",")
                    .contains("videoCallNew")) && key.typeKey != "2")){
                Row(modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start){
                    Icon(
                        painter = painterResource(R.drawable.ic_phone_possibilities_20),
                        contentDescription = "Forwarding icon",
                        modifier = Modifier.padding(start = 20.dp),
                        tint = pink
                    )
                    Text(
                        text = stringResource(id = R.string.call_forwarding),
                        modifier = Modifier.padding(start = 13.dp),
                        color = black
                    )
                    Box(modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.TopEnd){
                        Switch(
                            checked = availableOption.value.contains("\"videoCallNew\""),
                            onCheckedChange = {
                                if (it) {
                                    // Turning forwarding on makes it exclusive. videoCallNew is
                                    // added, and videoTranslate, photoCall, digitalIntercom and
                                    // key are removed, plus call for typeKey "0".
                                    viewModel.setOptions("\"videoCallNew\"")
                                    viewModel.removeOption("\"videoTranslate\"")
                                    viewModel.removeOption("\"photoCall\"")
                                    viewModel.removeOption("\"digitalIntercom\"")
                                    viewModel.removeOption("\"key\"")
                                    if (key.typeKey != null && key.typeKey == "0"){
                                        viewModel.removeOption("\"call\"")
                                    }
                                    // fullForwards and factCountForwards are plain Ref holders
                                    // shared with the caller, not Compose state, so changing them
                                    // does not trigger a recomposition. The count moves by one per
                                    // toggle only while fullForwards is false; when it is true the
                                    // count stays put in both directions.
                                    if (!fullForwards.element){
                                        factCountForwards.element += 1
                                    }
                                    // Only an existing key of typeKey "0" sets a redirection
                                    // number, which is the parent key's phone, and raises the
                                    // redirection request.
                                    if (parentKey != null && key.typeKey != null && key.typeKey == "0"){
                                        viewModel.setRedirectionNumber(parentKey.phoneNumber)
                                        viewModel.setNeedRedirection(true)
                                    }
                                }
                                else{
                                    // Switching off always clears the redirection request,
                                    // whatever the key type, and reverses the counter step taken
                                    // when switching on.
                                    viewModel.removeOption("\"videoCallNew\"")
                                    viewModel.setNeedRedirection(false)

                                    if (!fullForwards.element) {
                                        factCountForwards.element -= 1
                                    }
                                    if (parentKey != null && key.typeKey != null && key.typeKey == "0"){
                                        // For an existing typeKey "0" key, a marked delete list
                                        // gives "call" back and unmarks it. The size test is a
                                        // separate read that comes after that call; when the list
                                        // then holds exactly three names, the four options,
                                        // videoCallNew among them, are added.
                                        if (optionsToDelete.value.isNotEmpty()) {
                                            viewModel.setOptions("\"call\"")
                                            viewModel.removeOptionsForDeleting("\"call\"")
                                        }
                                        if (optionsToDelete.value.size == 3){
                                            viewModel.setOptions("\"videoCallNew\"")
                                            viewModel.setOptions("\"videoTranslate\"")
                                            viewModel.setOptions("\"photoCall\"")
                                            viewModel.setOptions("\"digitalIntercom\"")
                                        }
                                    }
                                    else if (key.typeKey != null){
                                        // This branch is reached for a new key, or for an existing
                                        // key whose typeKey is non-null and not "0". "call"
                                        // returns only for typeKey "0" when key.options lacks
                                        // "key". The three video options always return. "key"
                                        // returns for a new key or for typeKey "2". A null typeKey
                                        // skips the whole restore.
                                        if (key.typeKey == "0" && !key.options!!.split(",").contains("key")) {
                                            viewModel.setOptions("\"call\"")
                                        }
                                        viewModel.setOptions("\"videoTranslate\"")
                                        viewModel.setOptions("\"photoCall\"")
                                        viewModel.setOptions("\"digitalIntercom\"")
                                        if (parentKey == null || key.typeKey == "2")
                                            viewModel.setOptions("\"key\"")
                                    }
                                }
                            },
                            modifier = Modifier
                                .padding(end = 15.dp)
                                .scale(1.3f),
                            colors = SwitchDefaults.colors(
                                checkedThumbColor = white.copy(alpha = 1f),
                                checkedTrackColor = greenSwitch,
                                checkedTrackAlpha = 0.9f
                            )
                        )
                    }


                }
                Divider(modifier = Modifier.padding(1.dp))
            }
            // Unlike the other option rows, this one has no typeKey test. The row shows whenever
            // either list names videoTranslate, typeKey "2" included.
            if (key.options!!.split(",").contains("videoTranslate") || key.optionsAvailable!!.split(",").contains("videoTranslate")){
                Row(modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start){
                    Icon(
                        painter = painterResource(R.drawable.ic_video_possibilities_22),
                        contentDescription = "Forwarding icon",
                        modifier = Modifier.padding(start = 20.dp),
                        tint = pink
                    )
                    Text(
                        text = stringResource(id = R.string.video_broadcast),
                        modifier = Modifier.padding(start = 13.dp),
                        color = black
                    )
                    Box(modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.TopEnd){
                        Switch(
                            checked = availableOption.value.contains("\"videoTranslate\""),
                            onCheckedChange = {
                                if (it) {
                                    // Turning video on adds "key" for a new key and drops
                                    // videoCallNew, because the two exclude each other just as in
                                    // the forwarding switch.
                                    if (parentKey == null){
                                        viewModel.setOptions("\"key\"")
                                    }
                                    viewModel.setOptions("\"videoTranslate\"")
                                    viewModel.removeOption("\"videoCallNew\"")
                                    // The delete list is toggled for this name. If anything is
                                    // marked, videoTranslate is unmarked; if nothing is,
                                    // videoTranslate becomes the first mark. The same action can
                                    // therefore mark or unmark, depending on earlier toggles.
                                    if (optionsToDelete.value.isNotEmpty()){
                                        viewModel.removeOptionsForDeleting("\"videoTranslate\"")
                                    }
                                    else{
                                        viewModel.setOptionForDelete("\"videoTranslate\"")
                                    }
                                }
                                else{
                                    // Switching video off clears it together with photoCall,
                                    // digitalIntercom, videoCallNew and key. It then unmarks
                                    // videoTranslate and every other marked name.
                                    viewModel.removeOption("\"videoTranslate\"")
                                    viewModel.removeOption("\"photoCall\"")
                                    viewModel.removeOption("\"digitalIntercom\"")
                                    viewModel.removeOption("\"videoCallNew\"")
                                    viewModel.removeOption("\"key\"")
                                    viewModel.removeOptionsForDeleting("\"videoTranslate\"")
                                    // The list is read once from optionsToDelete.value, and each
                                    // name read is passed to removeOptionsForDeleting. The same
                                    // applies at 418, 479 and 538.
                                    optionsToDelete.value.forEach {
                                        viewModel.removeOptionsForDeleting(it)
                                    }
                                }

                            },
                            modifier = Modifier
                                .padding(end = 15.dp)
                                .scale(1.3f),
                            colors = SwitchDefaults.colors(
                                checkedThumbColor = white.copy(alpha = 1f),
                                checkedTrackColor = greenSwitch,
                                checkedTrackAlpha = 0.9f
                            )
                        )
                    }


                }
                Divider(modifier = Modifier.padding(1.dp))
            }
            if ((key.options!!.split(",").contains("photoCall") || (key.optionsAvailable!!.split(",")
                    .contains("photoCall")) && key.typeKey!="2")){
                Row(modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start){
                    Icon(
                        painter = painterResource(R.drawable.ic_photo_possibilities_20),
                        contentDescription = "Forwarding icon",
                        modifier = Modifier.padding(start = 20.dp),
                        tint = pink
                    )
                    Text(
                        text = stringResource(id = R.string.photo_challenge),
                        modifier = Modifier.padding(start = 13.dp),
                        color = black
                    )
                    Box(modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.TopEnd){
                        Switch(
                            checked = availableOption.value.contains("\"photoCall\""),
                            onCheckedChange = {
                                if (it) {
                                    // Photo call on drops call and videoCallNew and, for a new
                                    // key, adds "key". It never touches the delete list.
                                    viewModel.setOptions("\"photoCall\"")
                                    viewModel.removeOption("\"call\"")
                                    viewModel.removeOption("\"videoCallNew\"")
                                    if (parentKey == null){
                                        viewModel.setOptions("\"key\"")
                                    }
                                }
                                else{
                                    viewModel.removeOption("\"photoCall\"")
                                    viewModel.removeOption("\"videoTranslate\"")
                                    viewModel.removeOption("\"digitalIntercom\"")
                                    viewModel.removeOption("\"key\"")
                                    // For typeKey "0" the off path puts back videoCallNew if the
                                    // key's own options had it, and otherwise call, so one of the
                                    // two always returns for that type. Other types get neither
                                    // back.
                                    if (key.typeKey != null && key.typeKey == "0" && key.options!!.split(",").contains("videoCallNew")){
                                        viewModel.setOptions("\"videoCallNew\"")
                                    }
                                    else if (key.typeKey != null && key.typeKey == "0"){
                                        viewModel.setOptions("\"call\"")
                                    }
                                    // Photo call never marks a name for deletion, yet switching it
                                    // off still clears everything that is marked.
                                    optionsToDelete.value.forEach {
                                        viewModel.removeOptionsForDeleting(it)
                                    }

                                }
                            },
                            modifier = Modifier
                                .padding(end = 15.dp)
                                .scale(1.3f),
                            colors = SwitchDefaults.colors(
                                checkedThumbColor = white.copy(alpha = 1f),
                                checkedTrackColor = greenSwitch,
                                checkedTrackAlpha = 0.9f
                            )
                        )
                    }


                }
                Divider(modifier = Modifier.padding(1.dp))
            }
            if ((key.options!!.split(",").contains("digitalIntercom") || (key.optionsAvailable!!.split(",")
                    .contains("digitalIntercom")) && key.typeKey!="2")){
                Row(modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start){
                    Icon(
                        painter = painterResource(R.drawable.ic_digital_intercom_20),
                        contentDescription = "Forwarding icon",
                        modifier = Modifier.padding(start = 20.dp),
                        tint = pink
                    )
                    Text(
                        text = stringResource(id = R.string.digitalIntercom),
                        modifier = Modifier.padding(start = 13.dp),
                        color = black
                    )
                    Box(modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.TopEnd){
                        Switch(
                            checked = availableOption.value.contains("\"digitalIntercom\""),
                            onCheckedChange = {
                                if (it) {
                                    // This switch follows the same rules as the photo call switch,
                                    // with the roles of photoCall and digitalIntercom swapped.
                                    viewModel.setOptions("\"digitalIntercom\"")
                                    viewModel.removeOption("\"call\"")
                                    viewModel.removeOption("\"videoCallNew\"")
                                    if (parentKey == null){
                                        viewModel.setOptions("\"key\"")
                                    }
                                }
                                else{
                                    viewModel.removeOption("\"digitalIntercom\"")
                                    viewModel.removeOption("\"videoTranslate\"")
                                    viewModel.removeOption("\"photoCall\"")
                                    viewModel.removeOption("\"key\"")
                                    // As with photo call, typeKey "0" gets videoCallNew back when
                                    // the key's own options carry it, and otherwise call.
                                    if (key.typeKey != null && key.typeKey == "0" && key.options!!.split(",").contains("videoCallNew")){
                                        viewModel.setOptions("\"videoCallNew\"")
                                    }
                                    else if (key.typeKey != null && key.typeKey == "0"){
                                        viewModel.setOptions("\"call\"")
                                    }
                                    optionsToDelete.value.forEach {
                                        viewModel.removeOptionsForDeleting(it)
                                    }

                                }
                            },
                            modifier = Modifier
                                .padding(end = 15.dp)
                                .scale(1.3f),
                            colors = SwitchDefaults.colors(
                                checkedThumbColor = white.copy(alpha = 1f),
                                checkedTrackColor = greenSwitch,
                                checkedTrackAlpha = 0.9f
                            )
                        )
                    }


                }
                Divider(modifier = Modifier.padding(1.dp))
            }
            if ((key.options!!.split(",").contains("parentalControl") || (key.optionsAvailable!!.split(",")
                    .contains("parentalControl")) && key.typeKey!="2")){
                // This row sits under two tests, the option test above and the own-key test.
                // Parental control is therefore hidden for the user's own key even when the key
                // offers it.
                if (parentKey?.phoneNumber != viewModel.getPhone()){
                    Row(modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start){
                        Icon(
                            painter = painterResource(R.drawable.parental_control_20),
                            contentDescription = "Forwarding icon",
                            modifier = Modifier.padding(start = 20.dp),
                            tint = pink
                        )
                        Text(
                            text = stringResource(id = R.string.parental_control_issue),
                            modifier = Modifier.padding(start = 13.dp),
                            color = black
                        )
                        Box(modifier = Modifier.fillMaxSize(),
                            contentAlignment = Alignment.TopEnd){
                            Switch(
                                checked = availableOption.value.contains("\"parentalControl\""),
                                onCheckedChange = {
                                    if (it) {
                                        if (parentKey == null){
                                            viewModel.setOptions("\"key\"")
                                        }
                                        // As with video, the delete list is unmarked for this name
                                        // when something is already marked, and marked otherwise.
                                        viewModel.setOptions("\"parentalControl\"")
                                        if (optionsToDelete.value.isNotEmpty()){
                                            viewModel.removeOptionsForDeleting("\"parentalControl\"")
                                        }
                                        else{
                                            viewModel.setOptionForDelete("\"parentalControl\"")
                                        }
                                    }
                                    else{
                                        // Off removes parentalControl and key but leaves the video
                                        // options as they are, then clears the whole delete list.
                                        viewModel.removeOption("\"parentalControl\"")
                                        viewModel.removeOption("\"key\"")
                                        viewModel.removeOptionsForDeleting("\"parentalControl\"")
                                        optionsToDelete.value.forEach {
                                            viewModel.removeOptionsForDeleting(it)
                                        }

                                    }
                                },
                                modifier = Modifier
                                    .padding(end = 15.dp)
                                    .scale(1.3f),
                                colors = SwitchDefaults.colors(
                                    checkedThumbColor = white.copy(alpha = 1f),
                                    checkedTrackColor = greenSwitch,
                                    checkedTrackAlpha = 0.9f
                                )
                            )
                        }


                    }
                    Divider(modifier = Modifier.padding(1.dp))
                }

            }

            // The phone row holds the country dropdown followed by the number field, centred in
            // the card.
            Row(modifier = Modifier
                .fillMaxWidth()
                .padding(top = 20.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center){
                // rememberPermissionState ties the READ_CONTACTS status to this composition. Its
                // status is checked at tap time in the contact button.
                val permissionState = rememberPermissionState(
                    android.Manifest.permission.READ_CONTACTS
                )
                // The country list is read from the view model's holder on each recomposition and
                // is handed to the dropdown unchanged.
                val countries = viewModel.countriesHolder.countries
               // The country can be chosen only for a new key; an edited key keeps its number. A
               // new selection clears the typed number and the error state, because the mask
               // length changes with the country code.
               DropdownMenuCountries(enabled = parentKey == null,
                   currentCode = currentCountryCode.value,
                   numberSelected = numberSelected.value,
                   countryList = countries,
                   onItemClick = {
                       currentCountryCode.value = it
                       selfCurrentCountryCode.element = it
                       numberInput.value = ""
                       numberSelected.value = false
                       showErrorDialog.value = false
                   })
                // For a new key the field shows the typed digits. For an existing key it shows the
                // parent's phone from phoneParent, so typing there changes numberInput but not the
                // text shown. enabledTextField decides whether typing is possible at all. The mask
                // reads currentCountryCode.value while the length checks read
                // selfCurrentCountryCode.element; the dropdown writes both together, and any other
                // place that changes the code has to do the same.
                TextField(
                    value = if (parentKey == null) numberInput.value else phoneParent.element,
                    onValueChange = {
                        numberSelected.value = it != ""
                        if (it.length <= MaskVisualTransformation(selfCurrentCountryCode.element).inputLength()) {
                            isPhoneValidate.value = false
                            showErrorDialog.value = false
                            // Only digits are kept, so pasted text such as "(12) 3-4" becomes
                            // "1234".
                            val clean = buildString {
                                for (char in it) {
                                    if (char.isDigit()) {
                                        append(char)
                                    }
                                }
                            }
                            numberInput.value = clean
                            // The lookup runs only when the digit count equals inputLength
                            // exactly. With an inputLength of 10, for example, the tenth digit
                            // triggers it and the ninth does not. findMobileInDb receives two
                            // callbacks: the first sets isPhoneValidate, which unlocks the name
                            // field and the date switch, and the second sets showErrorDialog.
                            if (numberInput.value.length == MaskVisualTransformation(
                                    selfCurrentCountryCode.element
                                ).inputLength()
                            ) {
                                viewModel.findMobileInDb(
                                    selfCurrentCountryCode.element + numberInput.value,
                                    {
                                        isPhoneValidate.value = true
                                    },
                                    { showErrorDialog.value = true })
                                // The country code may contain non-digits, so the combined string
                                // is stripped again; a code "+1" followed by "234" gives "1234".
                                // findChildKeyByNumberPhone gets this stripped form, while
                                // findMobileInDb above gets the unstripped concatenation.
                                val cleanPhone = buildString {
                                    for (char in (selfCurrentCountryCode.element + numberInput.value)) {
                                        if (char.isDigit()) {
                                            append(char)
                                        }
                                    }
                                }
                                // findKey is overwritten on every full-length entry, null
                                // included. A non-null result raises needRedirect, which composes
                                // RedirectToEditDialog further down, and that dialog carries this
                                // key as JSON if the user goes to GiveKeyNav.
                                findKey.value = viewModel.findChildKeyByNumberPhone(cleanPhone)
                                if (findKey.value != null) {
                                    Timber.e("success find key")
                                    needRedirect.value = true
                                }
                            }
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth(0.9f)
                        .background(whiteBlend)
                        .height(56.dp),
                    enabled = enabledTextField.value,
                    textStyle = LightTypography.body1,
                    placeholder = {
                        Text(
                            text = stringResource(id = R.string.phone_number_for_login),
                            color = gray
                        )
                    },
                    trailingIcon = {
                        if (parentKey == null) {
                            // For a new key the book icon is drawn and an empty IconButton after
                            // it takes the tap. For an existing key only the icon is drawn, so the
                            // contacts picker cannot be opened.
                            Image(
                                painter = painterResource(id = R.drawable.ic_baseline_book_20),
                                contentDescription = "Contact icon",
                                modifier = Modifier.clip(MaterialTheme.shapes.medium),
                                contentScale = ContentScale.Crop,
                                colorFilter = ColorFilter.tint(
                                    black,
                                    BlendMode.SrcIn
                                )
                            )
                            IconButton(onClick = {
                                if (permissionState.status.isGranted) {
                                    // The launcher takes no input, hence null, and its result is
                                    // handled wherever the launcher was created. Without the
                                    // permission a tap only asks for it, so a second tap is needed
                                    // once it is granted.
                                    launcher.launch(null)
                                } else {
                                    permissionState.launchPermissionRequest()
                                }
                            }) {

                            }

                        } else {
                            Image(
                                painter = painterResource(id = R.drawable.ic_baseline_book_20),
                                contentDescription = "Contact icon",
                                modifier = Modifier.clip(MaterialTheme.shapes.medium),
                                contentScale = ContentScale.Crop,
                                colorFilter = ColorFilter.tint(
                                    black,
                                    BlendMode.SrcIn
                                )
                            )
                        }
                    },
                    visualTransformation =  if (enabledTextField.value) MaskVisualTransformation(currentCountryCode.value) else VisualTransformation.None,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Phone
                    ),
                    keyboardActions = KeyboardActions(
                        onDone = { focusManager.clearFocus() }
                    ),
                    singleLine = true,
                    shape = RoundedCornerShape(
                        topStart = 0.dp,
                        topEnd = 12.dp,
                        bottomEnd = 12.dp,
                        bottomStart = 0.dp
                    ),
                    colors = TextFieldDefaults.textFieldColors(
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        disabledIndicatorColor = Color.Transparent
                    )
                )
            }
            // The error row appears when the failure callback of findMobileInDb has run.
            // clearFocus is called on every composition while the flag is set, which closes the
            // keyboard as soon as the row appears.
            if (showErrorDialog.value){
                Spacer(modifier = Modifier.padding(top = 10.dp))
                focusManager.clearFocus()
                Divider(
                    modifier = Modifier.fillMaxWidth(),
                    color = gray,
                    thickness = 1.dp
                )
                Row(modifier = Modifier
                    .fillMaxWidth(0.9f)
                    .padding(start = 15.dp),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start) {
                    // error_body is a format string filled with the country code and the digits,
                    // joined as typed.
                    Text(
                        text = stringResource(
                            id = R.string.error_body,
                            selfCurrentCountryCode.element + numberInput.value
                        ),
                        modifier = Modifier
                            .fillMaxWidth(),
                        textAlign = TextAlign.Center,
                        style = LightCheckDataTypography.body1
                    )
                }
                Divider(
                    modifier = Modifier.fillMaxWidth(),
                    color = gray,
                    thickness = 1.dp
                )
            }
            Spacer(modifier = Modifier.padding(top = 20.dp))
            Row(modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center){
                // For the user's own key the field shows the my_key string instead of nameInput.
                // enabled groups as (not own key and phone validated) or (existing key and not own
                // key). A new key therefore needs a validated phone, an existing key of someone
                // else is always editable, and the user's own key is never editable.
                TextField(
                    value = if (parentKey?.phoneNumber != viewModel.getPhone()) nameInput.value else stringResource(R.string.my_key),
                    onValueChange = {
                        if (it.length <= 30) {
                            nameInput.value = it
                        }
                    },
                    modifier = Modifier
                        .background(white)
                        .fillMaxWidth(0.9f),
                    enabled = parentKey?.phoneNumber != viewModel.getPhone() && isPhoneValidate.value || parentKey!= null && parentKey.phoneNumber != viewModel.getPhone(),
                    placeholder = { Text(text = stringResource(id = R.string.key_name)) },
                    visualTransformation = VisualTransformation.None,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Text
                    ),
                    singleLine = true,
                    colors = TextFieldDefaults.textFieldColors(
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        disabledIndicatorColor = Color.Transparent
                    )
                )
            }
            Spacer(modifier = Modifier.padding(top = 10.dp))
            // The expiry section is hidden for the user's own key, like the option rows guarded by
            // the same test.
            if (parentKey?.phoneNumber != viewModel.getPhone()){
                Divider(modifier = Modifier.padding(1.dp))
                Row(modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween){
                    Text(
                        text = stringResource(id = R.string.time_limit_name),
                        modifier = Modifier
                            .fillMaxWidth(0.5f)
                            .padding(start = 30.dp),
                    )
                    // This write happens during composition. With no option on, or with a new key
                    // whose phone is not yet validated, the switch is forced off, which also hides
                    // the picker. The enabled test below lets any existing key toggle it, but with
                    // no option on it is forced back off at the next composition.
                    if (availableOption.value.isEmpty() || !isPhoneValidate.value && parentKey == null) {
                        datePickerEnabled.value = false
                    }
                    Switch(
                        checked = datePickerEnabled.value,
                        onCheckedChange = {
                            datePickerEnabled.value = it
                            if (it) {
                                // Turning on scrolls to item index options.size + 3, shifted
                                // upward by height pixels, so with 5 options the target is item 8.
                                // Turning off scrolls back to the first item with the same shift
                                // and clears selectedDate.
                                coroutineScope.launch {
                                    listState.animateScrollToItem(options.size + 3, -height.toInt())
                                }
                            } else {
                                coroutineScope.launch {
                                    listState.animateScrollToItem(
                                        index = 0,
                                        scrollOffset = -height.toInt()
                                    )
                                }
                                selectedDate.value = ""
                            }
                        },
                        modifier = Modifier
                            .padding(end = 15.dp)
                            .scale(1.3f),
                        enabled = (availableOption.value.isNotEmpty() && isPhoneValidate.value) || parentKey != null,
                        colors = SwitchDefaults.colors(
                            checkedThumbColor = white.copy(alpha = 1f),
                            checkedTrackColor = greenSwitch,
                            checkedTrackAlpha = 0.9f
                        )
                    )
                }

                // The picker needs both the switch and at least one option; otherwise the
                // indefinite-key label is shown instead.
                if (datePickerEnabled.value && availableOption.value.isNotEmpty()){
                    Row(modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 30.dp),
                        verticalAlignment = Alignment.Top,
                        horizontalArrangement = Arrangement.Start){
                        Text(text = stringResource(id = R.string.specify_date_and_time), textAlign = TextAlign.Start)
                    }
                    Row(modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.Top,
                        horizontalArrangement = Arrangement.Center){
                        // date and time are read fresh on every recomposition, but hourOfDay is
                        // remembered once, so the earliest allowed time is fixed when the picker
                        // first appears.
                        val date = LocalDate.currentDate.toJavaLocalDate()
                        val time = LocalTime.currentTime.toJavaLocalTime()
                        var hourOfDay by remember {
                            // The start hour is at least one hour ahead, rounded up to a full
                            // hour. At 14:30 it is 14 + 1 + 1 = 16, and at exactly 14:00 it is 15.
                            // Seconds are not looked at, so 14:00:40 still gives 15.
                            mutableIntStateOf(if (time.minute > 0) time.hour + 1 + 1 else time.hour + 1)
                        }
                        // The hour can pass midnight (24 or 25 late in the evening), so it is
                        // added to the start of the day.
                        val snappedDateTime = date.atStartOfDay().plusHours(hourOfDay.toLong())
                       // For a new key the wheel starts at the earliest allowed hour. Each snap
                       // writes selectedDate as the date, a space, the hours and minutes, and
                       // ":00"; the kotlinx time prints without seconds when they are zero, so the
                       // suffix supplies them.
                       if (parentKey == null){
                           WheelDateTimePicker(
                               modifier = Modifier.fillMaxWidth(),
                               startDateTime = snappedDateTime,
                               minDateTime = snappedDateTime,
                               onSnappedDateTime = {
                                   Timber.e(it.toString())
                                   val date = it.toKotlinLocalDateTime().date
                                   val time = it.toKotlinLocalDateTime().time
                                   Timber.e("date after convert $date $time")
                                   selectedDate.value = "$date $time:00"
                               },
                               selectorProperties = WheelPickerDefaults.selectorProperties(
                                   shape = shape.medium,
                                   color = Color.Transparent,
                                   border = BorderStroke(1.dp, pink)
                               )
                           )
                       }
                        else{
                           // Remembered once, so later changes to parentKey do not move the start.
                           // The wheel starts at the key's stored expiry but still cannot go below
                           // snappedDateTime.
                           val initValue by remember {
                               // The no-expiry marker, or no date at all, falls back to the
                               // earliest allowed time.
                               mutableStateOf(if (parentKey.expirationDate != "0000-00-00 00:00:00") (parentKey.expirationDate?.toLocaleDateTime() ?: snappedDateTime) else snappedDateTime)
                           }
                            // Snaps write selectedDate in the same format as for a new key, and
                            // the save row compares that string directly with
                            // parentKey.expirationDate.
                            WheelDateTimePicker(
                                modifier = Modifier.fillMaxWidth(),
                                startDateTime = initValue!!,
                                minDateTime = snappedDateTime,
                                onSnappedDateTime = {
                                    Timber.e(it.toString())
                                    val date = it.toKotlinLocalDateTime().date
                                    val time = it.toKotlinLocalDateTime().time
                                    Timber.e("date after convert $date $time")
                                    selectedDate.value = "$date $time:00"
                                },
                                selectorProperties = WheelPickerDefaults.selectorProperties(
                                    shape = shape.medium,
                                    color = Color.Transparent,
                                    border = BorderStroke(1.dp, pink)
                                )
                            )
                        }
                    }

                }
                else{
                    // Shown when no expiry is chosen. CheckData uses the same string resource as
                    // the indefinite-key marker, and addKey maps it to the all-zero date.
                    Row(modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 30.dp, bottom = 20.dp),
                        verticalAlignment = Alignment.Top,
                        horizontalArrangement = Arrangement.Start){
                        Text(text = stringResource(id = R.string.indefinedKey), color = gray)
                    }
                }
            }
            Divider(modifier = Modifier.padding(1.dp))
            // Together the two containment tests decide set equality regardless of order. With old
            // [a, b], current [b, a] gives true and true; current [a] gives containSet false and
            // contain true; current [a, c] gives false and false. Duplicates are not counted.
            val containSet = availableOption.value.containsAll(oldAvailableOption)
            val contain = oldAvailableOption.containsAll(availableOption.value)
            // The whole save row acts as the button, and it is disabled while the phone error row
            // is shown.
            Row(modifier = Modifier
                .fillMaxWidth()
                .clickable(enabled = !showErrorDialog.value) {
                    // With a parent key, saving deletes the key when no option is left, edits it
                    // when the name, the date or the option set changed, and otherwise goes back
                    // unchanged.
                    if (parentKey != null) {
                        // containSet and contain are passed under the parameter names
                        // isCountryOnline and isCountryCodes. The acceptDeleteDialog flag is
                        // handed over only here, in the parent-key branch.
                        onKeyEditResult(
                            parentKey = parentKey,
                            isCountryOnline = containSet,
                            isCountryCodes = contain,
                            viewModel = viewModel,
                            key = key,
                            maxCountForwards = maxCountForwards,
                            navController = navController,
                            nameInput = nameInput,
                            selectedDate = selectedDate,
                            optionsToDelete = optionsToDelete,
                            availableOption = availableOption,
                            acceptDeleteDialog = acceptDeleteDialog,
                            isPhoneValidate = isPhoneValidate,
                            successNumberPhone = successNumberPhone,
                            coroutineScope = coroutineScope
                        )
                    } else {
                        // For a new key a tap only raises successNumberPhone, and only when digits
                        // were typed and isPhoneValidate is set; the CheckData dialog below
                        // performs the actual add. With an empty number the tap does nothing.
                        if (numberInput.value != "") {
                            if (isPhoneValidate.value) {
                                successNumberPhone.value = true

                            }
                        }
                    }
                },
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center){
                // When backstackMainKeyIssue is true none of the labels below is drawn, though the
                // row stays clickable.
                if (!backstackMainKeyIssue)
                    if (parentKey != null){
                        Timber.e(optionsToDelete.value.toString())
                        // With a parent key and no option left, the row offers deletion instead of
                        // saving.
                        if (availableOption.value.isEmpty()) {
                            // showIndicatorOnSave is a nullable Boolean compared with false, so
                            // null shows the spinner just as true does.
                            if (showIndicatorOnSave.value == false) {
                                Icon(
                                    painter = painterResource(R.drawable.baseline_delete_24),
                                    contentDescription = "Forwarding icon",
                                    modifier = Modifier.padding(start = 20.dp),
                                    tint = pink
                                )
                                Text(
                                    text = stringResource(id = R.string.delete_a_key),
                                    modifier = Modifier.padding(12.dp),
                                    color = black
                                )
                            }
                            else{
                                CircularProgressIndicator(
                                    modifier = Modifier.size(30.dp),
                                    color = pink
                                )
                            }
                        }
                        else{
                            if (showIndicatorOnSave.value == false) {
                                Icon(
                                    painter = painterResource(R.drawable.ic_save_25),
                                    contentDescription = "Forwarding icon",
                                    modifier = Modifier.padding(start = 20.dp),
                                    tint = if (availableOption.value.isNotEmpty() && parentKey.name == nameInput.value
                                        && parentKey.expirationDate == selectedDate.value && containSet && contain
                                    ) gray else pink
                                )
                                Text(
                                    text = stringResource(id = R.string.save),
                                    modifier = Modifier.padding(12.dp),
                                    color = if ((availableOption.value.isNotEmpty() && (!containSet || !contain)) || parentKey.name != nameInput.value || parentKey.expirationDate != selectedDate.value
                                    ) black else gray
                                )
                            }
                            else{
                                CircularProgressIndicator(
                                    modifier = Modifier.size(30.dp),
                                    color = pink
                                )
                            }
                        }


                    }

                    else{
                        // For a new key the accept label shows until successNumberPhone is raised,
                        // and a spinner replaces it while CheckData is open.
                        if (!successNumberPhone.value){
                            Icon(
                                painter = painterResource(R.drawable.ic_baseline_plus_20),
                                contentDescription = "Forwarding icon",
                                modifier = Modifier.padding(start = 20.dp),
                                tint = pink
                            )
                            // Accept reads black only with at least one option, a validated phone
                            // and no error row.
                            Text(
                                text = stringResource(id = R.string.accept),
                                modifier = Modifier.padding(12.dp),
                                color = if(availableOption.value.isNotEmpty() && isPhoneValidate.value && !showErrorDialog.value) black else gray
                            )
                        }
                        else{
                            CircularProgressIndicator(
                                modifier = Modifier.size(30.dp),
                                color = pink
                            )
                        }
                    }
                    }
        }
            // While the flag is set, each composition calls setShowIndicatorOnSave(true), and the
            // save row reads showIndicatorOnSave to show its spinner. parentKey!! requires that
            // the flag is raised only when a parent key exists. maxCountForwards is passed as a
            // string.
            if (acceptDeleteDialog.value){
                viewModel.setShowIndicatorOnSave(true)
                AcceptDeleteDialog(parentKey = parentKey!!,
                    viewModel = viewModel,
                    onDismissRequest = { acceptDeleteDialog.value = false },
                    keyCode = key.code,
                    key = key,
                    maxCountForwards = maxCountForwards.toString())
            }
            // Confirming goes to KeySettingsNav for this key's code. Dismissing goes to GiveKeyNav
            // and carries the key found by number as JSON through Gson. Either way needRedirect is
            // cleared after navigating, so the dialog is not composed again.
            if (needRedirect.value){
                RedirectToEditDialog(onSuccessRequest = {
                    navController.navigate(KeySettingsNav(key.code))
                    needRedirect.value = false
                }, onDismissRequest = {
                    navController.navigate(
                        GiveKeyNav(
                            codeKey = key.code,
                            parentKey = Gson().toJson(
                                findKey.value,
                                ParentKey::class.java
                            )
                        )
                    )
                    needRedirect.value = false
                })
            }
            // codePassed is remembered only in this composition. The event collector receives it
            // as successAddKey, and the hint dialog below reads it.
            val codePassed = remember {
                mutableStateOf(false)
            }
            if (successNumberPhone.value){
                // An empty number shows an error dialog instead of the confirmation.
                if (numberInput.value != ""){
                    // Without the date switch the indefinite-key string stands in as the date
                    // shown to the user. addKey then maps that same string to "0000-00-00
                    // 00:00:00" by comparing the text itself.
                    val date = if (datePickerEnabled.value) selectedDate.value else stringResource(id = R.string.indefinedKey)
                    val undefinedKey = stringResource(id = R.string.indefinedKey)
                    // CheckData is given the number, name, date text and country code as read at
                    // this composition.
                    CheckData(
                        onDismissRequest = {
                            if (it) {
                                // addKey runs only when CheckData reports true. Either way
                                // successNumberPhone is reset, which removes the dialog and brings
                                // the accept label back. The full number is the code plus the
                                // digits, unstripped; the options are copied with toList; and the
                                // forward limit comes from key.maxCountForwards, or "1" when that
                                // is null, not from the constructor's maxCountForwards.
                                viewModel.addKey(
                                    keyCode = key.code,
                                    childMobile =  selfCurrentCountryCode.element + numberInput.value,
                                    fio = nameInput.value,
                                    expirationDate = if (date == undefinedKey) "0000-00-00 00:00:00" else date,
                                    options = availableOption.value.toList(),
                                    maxCountForwards = key.maxCountForwards ?: "1"
                                )
                            }
                            successNumberPhone.value = false
                        },
                        numberPhone = selfCurrentCountryCode.element + numberInput.value,
                        name = nameInput.value,
                        keyTime = date,
                        currentCountryCode =  selfCurrentCountryCode.element,
                        viewModel = viewModel
                    )
                }
                else{
                    // Dismissing the error only resets successNumberPhone, which removes this
                    // dialog and returns the accept label.
                    MakeErrorDialog(errorMessage = stringResource(R.string.did_not_number_phone)) {
                        successNumberPhone.value = false
                    }
                }
            }
            if (codePassed.value){
                // The hint dialog's dismiss does nothing, so it stays composed for as long as
                // codePassed is true.
                ShowHintDialog(onDismiss = { }, controller = navController, localCode = viewModel.getLocalCode())
            }
            // Keyed on Unit, the collector starts once when the item enters composition and is
            // cancelled with the effect scope when it leaves. A key given shows the hint dialog;
            // errors fill the error dialog and the master-key delete error.
            LaunchedEffect(key1 = Unit, block = {
                collectKeyIssueEvents(
                    viewModel = viewModel,
                    backstackMainKeyIssue = backstackMainKeyIssue,
                    navController = navController,
                    successAddKey = codePassed,
                    errMessageFromPhoneNumber = errMessageFromPhoneNumber,
                    showDialog = showDialog,
                    errorMessageOnDeleteMasterKey = errorMessageOnDeleteMasterKey,
                    needShowErrorOnDeleteMasterKey = needShowErrorOnDeleteMasterKey
                )
            })
            // The error text comes from errMessageFromPhoneNumber, which the event collector
            // fills. Dismissal is handed to onDialogDismissed together with the showDialog flag.
            if (showDialog.value){
                MakeErrorDialog(
                    errorMessage = errMessageFromPhoneNumber.value,
                    onDismissRequest = {
                        onDialogDismissed(viewModel, backstackMainKeyIssue, navController, showDialog)
                    }
                )
            }
            // needShowRedirectionDialog is compared with true, and redirectedPhone must be
            // non-null whenever it is, or the !! throws. Both buttons remove videoCallNew and
            // clear the redirection request. needShowCheckbox gets fullForwards as read at this
            // composition.
            if (needShowRedirectionDialog.value == true){
                ShowWarningDialog(
                    phoneNumber = redirectedPhone.value!!,
                    onSuccessClicked = {
                        viewModel.removeOption("\"videoCallNew\"")
                        viewModel.setNeedRedirection(false)
                    },
                    onCancelClicked = {
                        viewModel.removeOption("\"videoCallNew\"")
                        viewModel.setNeedRedirection(false)
                        if (!fullForwards.element) {
                            // Only cancel steps the forward count back, mirroring the forwarding
                            // switch's off branch; confirm leaves the count as the switch left it.
                            factCountForwards.element -= 1
                        }
                        if (parentKey != null && key.typeKey != null && key.typeKey == "0"){
                            // This is the same restore as switching forwarding off for an existing
                            // typeKey "0" key. "call" returns when any name is marked, and the
                            // four options return when exactly three names are marked, with the
                            // size read after the unmark call.
                            if (optionsToDelete.value.isNotEmpty()) {
                                viewModel.setOptions("\"call\"")
                                viewModel.removeOptionsForDeleting("\"call\"")
                            }
                            if (optionsToDelete.value.size == 3){
                                viewModel.setOptions("\"videoCallNew\"")
                                viewModel.setOptions("\"videoTranslate\"")
                                viewModel.setOptions("\"photoCall\"")
                                viewModel.setOptions("\"digitalIntercom\"")
                            }
                        }
                    },
                    needShowCheckbox = fullForwards.element
                )
            }
    }
}
