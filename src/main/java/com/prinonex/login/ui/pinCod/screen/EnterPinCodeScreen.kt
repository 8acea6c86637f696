package com.prinonex.login.ui.pinCod.screen

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.prinonex.core.domain.entity.Phone
import com.prinonex.login.R
import com.prinonex.login.theme.background
import com.prinonex.login.ui.pinCod.viewmodel.EnterPinCodeViewModel
import com.prinonex.login.ui.utils.UniversalDialog
import kotlinx.coroutines.delay

/**
 * Screen for entering the six-cell code sent to numberPhone, with a 60-second countdown that ends
 * by showing a support button.
 */
@Composable
fun EnterPinCodeScreen(
    navController: NavController,
    viewModel: EnterPinCodeViewModel,
    numberPhone: Phone,
    onLoginSuccess: () -> Unit,
) {
    val focusManager = LocalFocusManager.current
    // Стан для відстеження введеного пінкоду
    var pinCode by remember { mutableStateOf("") }
    // Збір стану з ViewModel
    val state by viewModel.state.collectAsStateWithLifecycle()
    // Таймер для зворотного відліку
    var secondTimer by rememberSaveable { mutableIntStateOf(60) }
    // Контролер клавіатури
    val keyboardController = LocalSoftwareKeyboardController.current
    // Діалог перед введенням коду
    var showDialog by rememberSaveable { mutableStateOf(true) }
    // Збір стану помилки введеного коду
    val errorPinCode by viewModel.statePinCodeReq.collectAsState(null)
    // Умова, щоб показувати таймер або кнопку підтримки
    var isTimerRunning by rememberSaveable { mutableStateOf(true) }
    var showSupportButton by rememberSaveable { mutableStateOf(false) }
    val showErrorMessage by viewModel.showErrorMessage.collectAsState("")
    val progressIndicator by viewModel.progressIndicator.collectAsState(false)
    val navigateToKeyList by viewModel.navigateToKeyList.collectAsState(false)
    // One FocusRequester per code cell; the count of six must match the cells in state.code.
    val focusRequesters = remember { List(6) { FocusRequester() } }
    val format = numberPhone.format

//    Конфіг для таймеру. Запускає таймер.

    LaunchedEffect(isTimerRunning) {
        // Counts from 60 down to 0, one step per second, so the support button appears after about
        // 60 seconds. The button stays hidden while the countdown runs.
        while (isTimerRunning && secondTimer > 0) {
            showSupportButton = false
            delay(1000L)
            secondTimer -= 1
        }
        // Зупиняє таймер після закінчення
        if (secondTimer == 0) {
            // The effect is keyed on isTimerRunning, so this change relaunches it. With
            // secondTimer at 0 the loop is skipped and only this branch runs again.
            isTimerRunning = false
            // Після завершення таймера відображається кнопка підтримки
            showSupportButton = true
        }
    }

    // Перевіряє, чи заповнений пінкод, та очищає фокус або ховає клавіатуру після створення пінкоду
    LaunchedEffect(state.code, keyboardController) {
        // The field counts as complete only when no cell is null, and only then are focus and the
        // keyboard released.
        if (state.code.all { it != null }) {
            // Очистити всі FocusRequester
            focusRequesters.forEach { it.freeFocus() }
            // Прибрати фокус з поточного компонента
            focusManager.clearFocus()
            // Сховати клавіатуру
            keyboardController?.hide()
        }
        // Оновлює стан пінкоду
        pinCode = state.code.filterNotNull().joinToString("")
    }

    // виконується код, коли змінюється стан фокусу (state.focusedIndex).
    // Якщо індекс заданий, то виконується блок let
    LaunchedEffect(state.focusedIndex) {
        // A null index requests no focus. An index outside 0..5 is ignored because getOrNull
        // returns null.
        state.focusedIndex?.let { index ->
            // Фокус переходить на елемент з індексом state.focusedIndex.
            // Відносний безпечний доступ до списку
            focusRequesters.getOrNull(index)?.requestFocus()
        }
    }

    // showDialog is saved with rememberSaveable, so the dialog is not shown again after a
    // configuration change.
    if (showDialog) {
        UniversalDialog(
            message = stringResource(R.string.alert_dialog_enter_password),
            namePositiveButton = stringResource(R.string.resume_dialog),
            onPositiveClick = { showDialog = false },
        )
    }

    Surface(
        modifier = Modifier
            .fillMaxSize()
            // Додає відступ для екрана, коли відкривається клавіатура
            .imePadding(),
        color = background
    ) {
        // Контролює відображення верхньої панелі (topBar)
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = { EnterPinCodeTopBar(navController) },
            containerColor = background,
        ) { innerPadding ->
            // Контейнер для відступів і тексту на екрані
            EnterPinCodeContent(
                innerPadding = innerPadding,
                format = format,
                focusRequesters = focusRequesters,
                errorPinCode = errorPinCode,
                state = state,
                viewModel = viewModel,
                showSupportButton = showSupportButton,
                isTimerRunning = isTimerRunning,
                numberPhone = numberPhone,
                secondTimer = secondTimer,
                navController = navController,
                pinCode = pinCode,
                progressIndicator = progressIndicator
            )
        }
        // An empty string means there is no error. Closing the dialog clears the message, which
        // hides it.
        if (showErrorMessage != "") {
            // Оверлей з повідомленням про помилку
            UniversalDialog(
                title = stringResource(R.string.title_dialog),
                message = showErrorMessage,
                namePositiveButton = stringResource(R.string.resume_dialog),
                onPositiveClick = {
                    viewModel.removeShowErrorMessage()
                    if (errorPinCode == false) {
                        // This runs only when errorPinCode is false, not null. The entered code is
                        // cleared and the error state goes back to null, so the next attempt
                        // starts empty.
                        viewModel.removeStateData()
                        viewModel.setErrorPinCode(null)
                    }
                },
            )
        }

        // The flag is reset before onLoginSuccess runs, so a later recomposition does not call it
        // a second time.
        if (navigateToKeyList) {
            viewModel.setNavigateToKeyList(false)
            onLoginSuccess()
        }

    }
}
