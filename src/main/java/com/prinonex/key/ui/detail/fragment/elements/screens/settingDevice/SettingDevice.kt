/*
 * Loads a device's settings by uid through SettingDeviceViewModel, turns the returned parameter
 * strings into local Compose state, shows them in a Scaffold, and sends the edited values back
 * when the user saves. Data flows from getParam(uid) into the param flow, then through a
 * LaunchedEffect that splits four semicolon-separated strings into fields and Wi-Fi entries. Those
 * remembered MutableState holders are handed to SettingDeviceContent, and the save button reads
 * their current values, converts them and calls setParam and then setWiFi once per network. When
 * setParamSuccess turns true, the flag is reset and the screen pops itself off the back stack.
 */
package com.prinonex.key.ui.detail.fragment.elements.screens.settingDevice

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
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
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import com.prinonex.key.R
import com.prinonex.key.ui.detail.fragment.elements.screens.settingDevice.elements.getSettingsWiFiList
import com.prinonex.key.ui.detail.fragment.elements.screens.settingDevice.viewModels.SettingDeviceViewModel
import com.prinonex.key.ui.lists.ui_elements.ShowControllerOpenDoor
import com.prinonex.key.ui.theme.background
import com.prinonex.key.ui.theme.black
import com.prinonex.key.ui.theme.montserratFontFamily
import com.prinonex.key.ui.theme.pink
import timber.log.Timber

@Preview
@Composable
fun SettingDevicePreview() {
    val navController = rememberNavController()
    val viewModel: SettingDeviceViewModel = hiltViewModel()

    // The preview passes a fixed uid, so getParam runs with "123".
    SettingDevice(
        navController = navController,
        viewModel = viewModel,
        uid = "123",
    )
}
@Composable
fun SettingDevice(
    navController: NavController,
    viewModel: SettingDeviceViewModel,
    uid: String,
) {
    // Keyed on uid, so the request runs again only when uid changes, not on every recomposition.
    LaunchedEffect(uid) {
        viewModel.getParam(uid)
    }

    //параметры
    val errorMessage = viewModel.showErrorMessage.collectAsState(initial = "")
    // With these initial values the overlay stays hidden and no navigation happens until the flows
    // emit.
    val showIndicator = viewModel.showIndicator.collectAsState(initial = false)
    val setParamSuccess = viewModel.setParamSuccess.collectAsState(initial = false)
    val param = viewModel.param.collectAsState(initial = emptyList())

    // Переменная для хранения показательства
    val getWiFiList = remember { mutableStateOf(false) }
    val showRemoteSwitch = remember { mutableStateOf(false) }
    // Starts true and is cleared only after the parameters are parsed, which also keeps the save
    // button hidden until then.
    val showSkeleton = remember { mutableStateOf(true) }
    // Переменная для хранения списка
    val wiFiList = remember { mutableStateOf(emptyList<SettingsWiFiList>()) }
    // Lists A to D hold param[0] to param[3] split on ";". A carries the general settings by
    // position, and B, C and D each carry one network with the SSID at index 2 and the password at
    // index 3.
    val paramListA = remember { mutableStateOf(emptyList<String>()) }
    val paramListB = remember { mutableStateOf(emptyList<String>()) }
    val paramListC = remember { mutableStateOf(emptyList<String>()) }
    val paramListD = remember { mutableStateOf(emptyList<String>()) }
    // Logs on every recomposition, not once per load.
    Timber.d("param -> ${param.value.orEmpty().size}")
    // Карта для хранения Wi-Fi информации
    val wiFiInfoMap = remember {
        // The keys run SsidN/PassN for N from 1 to 3, matching the index + 1 lookup in the save
        // loop.
        mutableStateOf(
            mutableMapOf(
                "Ssid1" to "",
                "Pass1" to "",
                "Ssid2" to "",
                "Pass2" to "",
                "Ssid3" to "",
                "Pass3" to ""

            )
        )
    }
    val panelValues = remember { mutableStateOf(emptyList<String>()) }
    val panelDefaultValue = stringResource(R.string.by_default)
    // The localized "by default" text is both the starting value and the fallback when field 7 is
    // empty.
    val panelValue = remember { mutableStateOf(panelDefaultValue) }
    // Holds an index, not seconds: getIndesBySeconds converts in and getSecondsByIndex converts
    // back on save.
    val secondsCount = remember { mutableIntStateOf(0) }
    val fromHoursState = remember { mutableStateOf(ZERO_TIME) }
    val doorRingerState = remember { mutableStateOf(false) }
    val remoteControlState = remember { mutableStateOf("0") }
    val toHoursState = remember { mutableStateOf(ZERO_TIME) }
    // On save only the digits are kept, so "UTC+3" is sent as "3".
    val gmtState = remember { mutableStateOf(UTC) }

    // Обновляем значения после получения параметров
    LaunchedEffect(param.value) {
        // Needs at least four entries, with A having at least nine fields and B to D at least four
        // each. Shorter input throws an index exception here.
        if (param.value.orEmpty().isNotEmpty()) {
            paramListA.value = param.value.orEmpty()[0].split(";")
            paramListB.value = param.value.orEmpty()[1].split(";")
            paramListC.value = param.value.orEmpty()[2].split(";")
            paramListD.value = param.value.orEmpty()[3].split(";")

            // The existing map is changed in place, so the same map object stays in wiFiInfoMap.
            wiFiInfoMap.value["Ssid1"] = paramListB.value[2]
            wiFiInfoMap.value["Pass1"] = paramListB.value[3]
            wiFiInfoMap.value["Ssid2"] = paramListC.value[2]
            wiFiInfoMap.value["Pass2"] = paramListC.value[3]
            wiFiInfoMap.value["Ssid3"] = paramListD.value[2]
            wiFiInfoMap.value["Pass3"] = paramListD.value[3]

            // Setting the flag makes the block below build the network list from the filled map.
            getWiFiList.value = true

            // An empty field falls back to the default. For example, A = "x;;08:00" gives
            // remoteControlState "1", which differs from the initial "0".
            fun getOrDefault(index: Int, default: String): String {
                return paramListA.value[index].ifEmpty { default }
            }

            remoteControlState.value = getOrDefault(1, "1")
            fromHoursState.value = getOrDefault(2, ZERO_TIME)
            toHoursState.value = getOrDefault(3, ZERO_TIME)
            gmtState.value = getOrDefault(4, UTC)
            secondsCount.intValue = viewModel.getIndesBySeconds(getOrDefault(5, "0"))
            // Any value other than "0" counts as on, including an empty field.
            doorRingerState.value = paramListA.value[6] != "0"
            panelValue.value = getOrDefault(7, panelDefaultValue)
            // Field 8 is a comma-separated list of panel options, split without trimming.
            panelValues.value = paramListA.value[8].split(",")

            showSkeleton.value = false
        }
    }

    // Runs on every recomposition while the flag is true, rebuilding the list from the map's
    // current contents.
    if (getWiFiList.value){
        //составляем список сетей
        wiFiList.value = getSettingsWiFiList(wiFiInfoMap)
    }

    Surface(
        modifier = Modifier
            .fillMaxSize(),
        color = background
    ) {
        // The top bar, content and bottom bar helpers return composable lambdas that are invoked
        // right away, with the content receiving the Scaffold padding.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                SettingDeviceTopBar(
                    navController = navController
                )()
            },
            bottomBar = { SettingDeviceBottomBar() },
            containerColor = background,
            content = { paddingValues ->
                SettingDeviceContent(
                    showProgressIndicator = showSkeleton,
                    autoOpen = remoteControlState,
                    lifeAutoOpen = secondsCount,
                    viewModel = viewModel,
                    blockFrom = fromHoursState,
                    blockTo = toHoursState,
                    switchState = showRemoteSwitch,
                    gmt = gmtState,
                    ringing = doorRingerState,
                    typePanel = panelValue,
                    typePanelList = panelValues,
                    wiFiList = wiFiList,
                    wiFiInfoMap = wiFiInfoMap,
                    showErrorMessage = errorMessage,
                    navController = navController
                )(paddingValues)
            }
        )

        // Drawn after the Scaffold inside the Surface, so the button sits over the bottom of the
        // screen.
        if (!showSkeleton.value) {

            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The indicator is raised first so the waiting overlay appears. "00:00" maps to
                // "0" for the start and "1" for the end, and other times go through
                // getTimeInSeconds.
                Button(
                    onClick = {
                        viewModel.setShowIndicator(true)
                        val doorRinger = if (doorRingerState.value) "1" else "0"
                        // Извлекаем только часы из GMT
                        val gmt = gmtState.value.filter { it.isDigit() }
                        val fromTime = if (fromHoursState.value =="00:00") "0" else viewModel.getTimeInSeconds(fromHoursState.value)
                        val toTime = if (toHoursState.value =="00:00") "1" else viewModel.getTimeInSeconds(toHoursState.value)
                        val abrem = viewModel.getSecondsByIndex(secondsCount.intValue)
                        viewModel.setParam(
                            uid = uid,
                            autoOpen = remoteControlState.value,
                            blockFrom = fromTime,
                            blockTo = toTime,
                            gmt = gmt,
                            lifeAutoOpen = abrem,
                            ringing = doorRinger,
                            typePanel = panelValue.value
                        )

                        wiFiList.value.forEachIndexed { index, item ->
                            val n = index.toString()
                            // Network index 0 reads Ssid1/Pass1, while n sends the zero-based
                            // index. Networks missing from wiFiList are not sent.
                            val ssid = wiFiInfoMap.value["Ssid${index + 1}"] ?: ""
                            val pass = wiFiInfoMap.value["Pass${index + 1}"] ?: ""
                            viewModel.setWiFi(uid, n, ssid, pass)
                        }

                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 12.dp, top = 0.dp, end = 12.dp, bottom = 30.dp),
                    shape = RoundedCornerShape(12.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = pink),
                    content = { Text(text = stringResource(R.string.to_save),
                        style = TextStyle(
                            color = black,
                            fontFamily = montserratFontFamily,
                            fontWeight = FontWeight.Medium,
                            fontSize = 16.sp,
                        ),
                    ) }
                )
            }

        }

    }
    // A non-empty error message hides the waiting overlay even while the indicator flag is still
    // true.
    if (showIndicator.value && errorMessage.value ==""){
        ShowControllerOpenDoor(text = "Ожидаем ответа от устройства")
    }
    // This runs once each time the flag turns true. setGoBack(false) is called
    // before leaving the screen.
    LaunchedEffect(setParamSuccess.value) {
        if (setParamSuccess.value){
            viewModel.setGoBack(false)
            // Pops only after the success flag is reset, so coming back does not see a stale true.
            navController.popBackStack()
        }
    }
}

/**
 * The save handler compares against the literal "00:00", which must stay equal to this value.
 */
private const val ZERO_TIME = "00:00"
private const val UTC = "UTC+3"
