/*
 * Drives a digital-intercom keypad screen in Compose: the user types a room number of up to three
 * characters and presses call, and the view model looks up addresses and phones for that room
 * under codeMp. Selector dialogs let the user pick an address and, when there are several, a
 * phone; a single phone is called without a picker. A successful letsCall returns SIP credentials,
 * from which an IntercomLinphone session logs in and renders into two TextureViews. Call progress
 * comes back through the shared sipStatus and dtmfLog LiveData on IntercomLinphone, which this
 * view both observes and posts to, and some dtmfLog codes trigger a Bluetooth door opening.
 */
package com.prinonex.key.ui.digitalIntercom

import android.Manifest
import android.os.Build
import android.view.TextureView
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.runtime.livedata.observeAsState
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.prinonex.core.data.remote.entity.mdeDto.AddressDto
import com.prinonex.key.R
import com.prinonex.key.call.IntercomLinphone
import com.prinonex.key.ui.digitalIntercom.alert.AlertDialogView
import com.prinonex.key.ui.digitalIntercom.elements.ButtonGridCell
import com.prinonex.key.ui.digitalIntercom.elements.SelectorDialog
import com.prinonex.key.ui.digitalIntercom.viewmodel.DigitalIntercomViewModel
import com.prinonex.key.ui.theme.redAlert
import com.prinonex.key.ui.theme.white
import com.prinonex.key.ui.theme.textViewGradient
import timber.log.Timber

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun IntercomView(
    viewModel: DigitalIntercomViewModel,
    codeMp: String,
    activity: IntercomActivity
) {
    val context = LocalContext.current

    // Never longer than three characters, because the digit handler stops appending; cleared on
    // hangup and whenever stateError is raised.
    var roomNumber by remember { mutableStateOf("") }//Номер квартиры

    //Список доступных адресов
    val showAddressList by viewModel.showAddressList.collectAsState()

    val addressesList by viewModel.addressesList.observeAsState(emptyList())

    // Stays null if the tapped title matches no address.
    var selectedAdress by remember { mutableStateOf<AddressDto?>(null) }//Текущий адрес

    val showNumberList by viewModel.showNumberList.collectAsState()//Флаг открытия списка с номерами

    val phones by viewModel.phones.observeAsState()

    // Passed as the phones argument of letsCall; it holds either the picked entry or the single
    // phone from the auto-call branch.
    var selectedNumber by remember { mutableStateOf(listOf<String>()) }//Список номеров телефонов

    // Stops a second letsCall for the same attempt; set just before letsCall and cleared by its
    // onError, by a final status or when the status returns to the room prompt.
    var sendCall by remember { mutableStateOf(false) }//Флаг начала вызова

    var startCallErrorText by remember { mutableStateOf<String?>(null) }

    // The single-phone auto-call branch sits in the composition body, so this flag makes it fire
    // once per call press instead of on every recomposition; the call and hangup handlers set it
    // back to false.
    var blockRequest by remember { mutableStateOf(false) }//Блокировка запроса на получение телефонов

    var errorWithGetPhones by remember { mutableStateOf(false) } //ошибка при получении телефонов

    var getPhonesErrorText by remember { mutableStateOf<String?>(null) }

    val blockButton by viewModel.blockButton.observeAsState(false)//Блокировка всех кнопок

    var errorWithStartCall by remember { mutableStateOf(false) }

    // The block below consumes it: it clears the room number and resets the flag at once, so the
    // clear does not repeat on later recompositions.
    val stateError by viewModel.stateError.observeAsState(false)

    // These are filled by the AndroidView factories below, which run once, so they are remembered
    // across recompositions. The login calls use !! on them, so the views must have been created
    // before letsCall succeeds.
    var videoView by remember { mutableStateOf<TextureView?>(null) }

    var userVideoView by remember { mutableStateOf<TextureView?>(null) }

    // Not remembered, so it is null again on each recomposition; it is assigned and used at once
    // inside the letsCall success callbacks.
    var intercomLinphone: IntercomLinphone? = null

    val bluetoothKey by viewModel.bluetoothKey.observeAsState(null)

    //Permissions
    val storagePermissionState = rememberMultiplePermissionsState(
        permissions = listOf(
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAPTURE_AUDIO_OUTPUT,
            Manifest.permission.CAMERA
        )
    )

    // Fine location below Android 12 (S), BLUETOOTH_CONNECT from S onward; it is requested on the
    // call press together with the phone lookup.
    val storageStateBle = rememberMultiplePermissionsState(
        permissions = listOf(
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                Manifest.permission.ACCESS_FINE_LOCATION
            } else {
                android.Manifest.permission.BLUETOOTH_CONNECT
            }
        )
    )

    // Both streams belong to IntercomLinphone itself rather than to an instance, so this view
    // reads and posts them without holding a session; sipStatus carries a string resource id.
    val dtmfLog by IntercomLinphone.dtmfLog.observeAsState()
    val callState by IntercomLinphone.sipStatus.observeAsState()

    val startBluetooth by viewModel.startBluetooth.observeAsState(false)

    //При ошибке очищаем поле ввода
    if (stateError) {
        roomNumber = ""
        viewModel.setStateError(false)
    }

    // null is replaced by the room prompt so later checks start from a known status; final
    // statuses unlock the buttons and allow a new call, and they do so on every recomposition
    // while they stay current.
    when (callState) {
        null -> {
            IntercomLinphone.sipStatus.postValue(R.string.enter_number_room)
        }
        R.string.the_door_is_open, R.string.call_missed, R.string.error_open_door -> {
            sendCall = false
            viewModel.setBlockButton(false)
        }
        R.string.enter_number_room -> {
            // Keyed on Unit, it launches each time the status comes back to the prompt and not
            // again while it stays there.
            LaunchedEffect(Unit) {
                sendCall = false
                viewModel.setBlockButton(false)
            }
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 20.dp, end = 20.dp, bottom = 10.dp)
        ) {
            Image(
                painter = painterResource(R.drawable.camera_and_speakers),
                contentDescription = null,
                contentScale = ContentScale.FillWidth,
                modifier = Modifier.fillMaxWidth()
            )
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 10.dp),
            horizontalArrangement = Arrangement.SpaceAround,
            verticalAlignment = Alignment.Top
        ) {
            Row(
                modifier = Modifier
                    .background(textViewGradient, RoundedCornerShape(6.dp))
                    .heightIn(min = 80.dp, max = 110.dp)
                    .widthIn(min = 100.dp, max = 110.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = roomNumber,
                    textAlign = TextAlign.Center,
                    style = TextStyle(
                        color = redAlert,
                        fontSize = 24.sp,
                        textAlign = TextAlign.Center
                    ),
                    modifier = Modifier.align(Alignment.CenterVertically),
                )
            }

            Row(
                modifier = Modifier
                    .padding(end = 10.dp)
                    .background(textViewGradient, RoundedCornerShape(6.dp))
                    .heightIn(min = 80.dp, max = 110.dp)
                    .width(185.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                // Falls back to the prompt while callState is still null, because the postValue
                // above only takes effect later.
                Text(
                    text = stringResource(callState ?: R.string.enter_number_room),
                    textAlign = TextAlign.Center,
                    maxLines = 3,
                    style = TextStyle(
                        color = white,
                        fontSize = 16.sp,
                        textAlign = TextAlign.Center
                    ),
                    modifier = Modifier.align(Alignment.CenterVertically),
                )
            }
        }

        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(vertical = 10.dp),
            verticalArrangement = Arrangement.SpaceAround,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            ButtonGridCell(
                viewModel,
                {
                    //Ввод данных в поле ввода
                    if (roomNumber.length < 3) {
                        roomNumber += it
                    }
                },
                {
                    //Обработчик нажатия на звонок

                    //Проверяем подключение и на предущий вызов
                    if ((roomNumber != "") &&
                        (IntercomLinphone.inCall.value == false) &&
                        !blockButton
                    ) {

                        // Re-arms the single-phone branch so this lookup can auto-call if it
                        // yields one phone.
                        blockRequest = false//Флаг блокировки запроса телефонев
                        viewModel.setBlockButton(true)//блокировка кнопок

                        // A failed lookup unlocks the buttons and raises the get-phones error
                        // dialog with its message.
                        viewModel.getPhonesAndAddressesForDigitalIntercomUseCase(
                            codeMp,
                            roomNumber,
                            onError = {
                                viewModel.setBlockButton(false)
                                errorWithGetPhones = true
                                getPhonesErrorText = it
                            })

                        requestPermissions(storageStateBle)
                    }

                },
                {
                    //Обработчик нажатия на завершения вызова
                    if (callState != R.string.enter_number_room && callState != R.string.call_proceed && callState != R.string.call_missed) {
                        // Any status other than the prompt, proceeding or missed, such as an open
                        // door, ends the call and also leaves the screen through the back
                        // dispatcher.
                        IntercomLinphone.inCall.postValue(false)
                        IntercomLinphone.closeCall()
                        // Uses a direct assignment rather than postValue, so dtmfLog is cleared at
                        // once on the main thread.
                        IntercomLinphone.dtmfLog.value = null
                        IntercomLinphone.sipStatus.postValue(R.string.enter_number_room)
                        activity.onBackPressedDispatcher.onBackPressed()
                    }
                    // A proceeding or missed call is closed and the prompt restored, but the user
                    // stays on the screen; at the prompt neither branch runs, and only the reset
                    // below happens.
                    if (callState == R.string.call_proceed || callState == R.string.call_missed) {
                        IntercomLinphone.inCall.postValue(false)
                        IntercomLinphone.closeCall()
                        IntercomLinphone.dtmfLog.value = null
                        IntercomLinphone.sipStatus.postValue(R.string.enter_number_room)
                    }
                    // Every hangup press, even at the prompt, clears the typed room and
                    // selections, resets the view model's list and phone state and unlocks the
                    // buttons.
                    roomNumber = ""
                    selectedAdress = null//Текущий адрес
                    selectedNumber = emptyList()//Список номеров телефонов
                    viewModel.setBlockButton(false)
                    viewModel.setShowNumberList()
                    viewModel.setPhones()
                    blockRequest = false//Флаг блокировки запроса телефонев
                }
            )

            // The intercom video fills the box and the user's own video sits in the bottom-end
            // corner at a third of each side; for example, a 360 by 300 dp box gives a 120 by 100
            // dp preview.
            BoxWithConstraints {
                //Видео с домофона
                AndroidView(
                    factory = { TextureView(it).also { view -> videoView = view } },
                    modifier = Modifier.fillMaxSize()
                )
                //Собственное видео
                AndroidView(
                    factory = { TextureView(it).also { view -> userVideoView = view } },
                    modifier = Modifier
                        .width(maxWidth / 3)
                        .height(maxHeight / 3)
                        .align(Alignment.BottomEnd)
                )
            }
        }
    }

    // Dismissing unlocks the buttons, hides the picker and leaves the screen; if the address list
    // is empty, a tap does nothing and the dialog stays open.
    if (showAddressList) {
        SelectorDialog(
            onDismissRequest = {
                viewModel.setBlockButton(value = false)
                viewModel.showAddressList.value = false
                activity.onBackPressedDispatcher.onBackPressed()
            },
            onSelectNumber = {
                if (addressesList.isNotEmpty()) {
                    viewModel.showAddressList.value = false //Закрываем список выбора адреса

                    // The tapped entry arrives as a list whose first element is the button text.
                    // An untitled address is shown with the unknown-address string, which never
                    // equals its null title, so choosing it leaves selectedAdress null and sets no
                    // phones.
                    selectedAdress = addressesList.find { adress -> it.first() == adress?.title }

                    if (selectedAdress?.listOfPhones.isNullOrEmpty().not()) {
                        viewModel.setNewPhones(selectedAdress?.listOfPhones!!)
                    }

                    // With more than one phone the number picker opens; with exactly one it stays
                    // closed, leaving the single-phone branch below to place the call.
                    if ((selectedAdress?.listOfPhones?.size ?: 0) > 1) {
                        viewModel.setShowNumberList(true)
                    }
                }
            },
            titleText = R.string.address_select_title,
            buttonText = addressesList.map { address ->
                address?.title ?: stringResource(R.string.unkown_address)
            }
        )
    }

    if (showNumberList && (phones != null)) {
        SelectorDialog(
            onDismissRequest = {
                viewModel.setBlockButton(value = false)
                IntercomLinphone.inCall.postValue(false)//Разрываем вызов
                viewModel.showNumberList.value = false //Закрываем список выбора телефона
            },
            onSelectNumber = {
                selectedNumber = it//определяем телефон

                viewModel.setBlockButton(value = true)

                requestPermissions(storagePermissionState)

                viewModel.showNumberList.value = false //Закрываем список выбора телефона

                if (sendCall.not() && (IntercomLinphone.inCall.value == false) && (roomNumber != "")) {
                    // sendCall is set at once and inCall is posted before the request, so another
                    // pass cannot start a second letsCall while this one is pending.
                    sendCall = true
                    IntercomLinphone.inCall.postValue(true)
                    // On success, the returned SIP user, password, group login and server address
                    // build an IntercomLinphone, which logs in and binds both video views; on
                    // failure the flags set above are undone and the start-call error dialog is
                    // shown.
                    viewModel.letsCall(
                        phones = selectedNumber,
                        codeMp = codeMp,
                        numberRoom = roomNumber,
                        onSuccess = {
                            intercomLinphone = IntercomLinphone(
                                login = it.letsCallDto.userSip,
                                pass = it.letsCallDto.passSip,
                                groupLogin = it.letsCallDto.groupLogin,
                                domain = it.letsCallDto.serverAddr,
                                activity = activity
                            )
                            intercomLinphone!!.login(context, videoView!!, userVideoView!!)
                        },
                        onError = { message ->
                            sendCall = false
                            errorWithStartCall = true
                            startCallErrorText = message
                            viewModel.setBlockButton(false)
                            IntercomLinphone.inCall.postValue(false)
                        }
                    )
                }
            },
            buttonText = phones!!.map { it!! }//список номеров телефонов
        )
    } else {
        // Runs when the number picker is not showing and a lookup has produced exactly one phone.
        // blockRequest is set first, so later recompositions with the same list skip this branch.
        if ((phones?.size == 1) && (blockRequest.not())) {
            blockRequest = true
            viewModel.setBlockButton(value = true)
            // If that one entry is null, return ends this pass of IntercomView early, skipping the
            // dtmfLog handling and error dialogs below.
            selectedNumber = listOf(phones?.first() ?: return)//определяем телефон

            requestPermissions(storagePermissionState)

            // With an empty room nothing is called, yet blockRequest stays set until the next call
            // press or hangup.
            if (sendCall.not() && (IntercomLinphone.inCall.value == false)) {
                if (roomNumber != "") {
                    sendCall = true
                    IntercomLinphone.inCall.postValue(true)
                    viewModel.setBlockButton(value = true)
                    viewModel.letsCall(
                        phones = selectedNumber,
                        codeMp = codeMp,
                        numberRoom = roomNumber,
                        onSuccess = {
                            intercomLinphone = IntercomLinphone(
                                login = it.letsCallDto.userSip,
                                pass = it.letsCallDto.passSip,
                                groupLogin = it.letsCallDto.groupLogin,
                                domain = it.letsCallDto.serverAddr,
                                activity = activity
                            )
                            intercomLinphone!!.login(context, videoView!!, userVideoView!!)
                        },
                        onError = { message ->
                            sendCall = false
                            IntercomLinphone.inCall.postValue(false)
                            viewModel.setBlockButton(false)
                            errorWithStartCall = true
                            startCallErrorText = message
                        }
                    )
                }
            }
        }
    }

    // Code "2" opens the door over Bluetooth, but only when a key is known and startBluetooth is
    // not set; codes "1", "3" and "4" post the door-open, open-error and call_open_door_ble
    // statuses.
    if (dtmfLog == "2") {//получение команды на открытие двери по ble
        Timber.e("key " + (bluetoothKey != null))
        if (bluetoothKey != null && !startBluetooth) {
            viewModel.openDoorWithBle(bluetoothKey ?: return, context)
        }
    } else if (dtmfLog == "1"){
        IntercomLinphone.sipStatus.postValue(R.string.the_door_is_open)
    } else if (dtmfLog == "3"){
        IntercomLinphone.sipStatus.postValue(R.string.error_open_door)
    } else if (dtmfLog == "4") {
        IntercomLinphone.sipStatus.postValue(R.string.call_open_door_ble)
    }

    // Reads the current LiveData value rather than the observed callState. After a door-open or
    // open-error status, it resets dtmfLog to an empty string, which matches none of the codes
    // above, and clears the Bluetooth-open flag.
    when (IntercomLinphone.sipStatus.value) {
        R.string.the_door_is_open -> {
            IntercomLinphone.dtmfLog.postValue("")
            viewModel.setBluetoothOpen(false)
        }

        R.string.error_open_door -> {
            IntercomLinphone.dtmfLog.postValue("")
            viewModel.setBluetoothOpen(false)
        }
    }

    // One alert at a time, and a get-phones error wins; a null message shows empty text, and
    // dismissing clears only that dialog's flag.
    if (errorWithGetPhones){
        AlertDialogView(getPhonesErrorText ?: "", {errorWithGetPhones = false})
    } else if (errorWithStartCall){//показываем диалог ошибка с call
        AlertDialogView(startCallErrorText ?: "", {errorWithStartCall = false})
    }
}

/**
 * If any permission in the list is denied, one request is launched for the whole list.
 */
@OptIn(ExperimentalPermissionsApi::class)
private fun requestPermissions(storagePermissionState:  MultiplePermissionsState){
    if (!storagePermissionState.allPermissionsGranted) {
        storagePermissionState.launchMultiplePermissionRequest()
    }
}
