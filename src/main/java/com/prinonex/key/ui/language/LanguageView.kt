/*
 * A language picker: LanguageScreen puts SetLanguageList inside a Scaffold with the shared top
 * bar, and the list shows a fixed set of locale codes as radio rows. The picked code stays in
 * local Compose state until Save, which turns on the view model's progress flag and calls
 * sendLanguageParams. After that the view model drives the screen through three observed values. A
 * progress flag swaps the button label for a spinner, a non-empty error string opens a dialog, and
 * needRestartApp, once true, makes the screen apply the locale, clear both flags and open the key
 * list on an emptied back stack.
 */
package com.prinonex.key.ui.language

import android.content.Context
import android.util.Log

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController

import com.prinonex.key.R
import com.prinonex.key.nav.elementsNavigations.KeyListNav
import com.prinonex.login.ui.utils.UniversalTopBar
import com.prinonex.key.ui.UniversalDialog
import com.prinonex.key.ui.logout.viewmodel.LogoutViewModel
import com.prinonex.key.ui.theme.background
import com.prinonex.key.ui.theme.pink
import com.prinonex.key.ui.theme.white

import java.util.Locale

@Composable
fun LanguageScreen(navController: NavController, viewModel: LogoutViewModel) {
    // Captured here because LocalHelper.updateLocale needs a Context when needRestartApp turns
    // true.
    val context = LocalContext.current
    Surface(
        modifier = Modifier
            .fillMaxSize(),
        color = background
    ) {
        Scaffold(
            topBar = { UniversalTopBar(navController, stringResource(R.string.language), false) },
            bottomBar = { },
            containerColor = background,
            modifier = Modifier
                .fillMaxSize()
        ) { paddingValues ->
            SetLanguageList(context, viewModel, navController, paddingValues)
        }
    }
}

@Composable
fun SetLanguageList(
    context: Context,
    viewModel: LogoutViewModel,
    navController: NavController,
    paddingValues: PaddingValues
) {
    // Each element is a map with exactly one pair, from a locale code to a string resource id for
    // its label.
    val listOfLang = getItemCount()
    // Seeded once from viewModel.getSelectedLanguage(); later changes there do not reach this state.
    // Taps change only this local value, and nothing is sent until Save is pressed.
    var selectedLang by remember { mutableStateOf(viewModel.getSelectedLanguage()) }
    // needRestartApp is collected as a flow, while the other two are observed as LiveData. All
    // three start from the given initial value, so nothing fires before the first emission.
    val needRestartApp = viewModel.needRestartApp.collectAsState(false)
    val isProgressShown = viewModel.showCircularProgressIndicator.observeAsState(false)
    // An empty string means no error, and any other text opens the dialog further down.
    val errorMessage = viewModel.showErrorDialog.observeAsState("")
    // The list takes 85% of the height, and its top inset is the Scaffold top padding plus 15dp.
    // With a 64dp top bar, for example, the first row starts 79dp down.
    LazyColumn(
        modifier = Modifier
            .fillMaxHeight(0.85f)
            .fillMaxWidth()
            .padding(12.dp, paddingValues.calculateTopPadding() + 15.dp, 12.dp, 0.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The index is unused. keys.first() and values.first() read the single pair, and would
        // throw NoSuchElementException if a map were empty.
        itemsIndexed(listOfLang) { _, item ->
                val checked = item.keys.first() == selectedLang
                // This runs on every composition of a row, so it logs again for each row whenever
                // selectedLang changes.
                Log.i("TAGTAG", "checked ${item.keys.first()} ${selectedLang}")
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween,
                ) {


                    // weight(1f) gives this inner row all the width of the outer row. Because the
                    // whole row is clickable, tapping the label selects the language as well.
                    Row( modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .clickable {
                            selectedLang = item.keys.first()
                        }, verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
                        // onClick sets the same value as the row click, so both ways of choosing
                        // give the same result.
                        RadioButton(
                            selected = checked,
                            colors = RadioButtonDefaults.colors(
                                selectedColor = pink,
                                unselectedColor = white,
                            ),
                            onClick = {selectedLang = item.keys.first()},
                        )
                        Text(
                            text = stringResource(item.values.first()),
                            color = white,
                            fontWeight = FontWeight.W400,
                            fontSize = 15.sp
                        )
                    }


                }
        }
    }
    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The progress flag is set before the request is sent, so the spinner shows while
        // sendLanguageParams is in flight.
        Button(
            onClick = {
                viewModel.setCircularProgressIndicator(true)
                viewModel.sendLanguageParams(selectedLang)
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp, 0.dp, 12.dp, 40.dp),
            shape = RoundedCornerShape(12.dp),
            colors = ButtonDefaults.buttonColors(containerColor = white)
        ) {
            // The spinner is sized 24dp so it fits inside the button where the label was.
            if (!isProgressShown.value)
                Text(
                    text = stringResource(id = R.string.save),
                    color = background,
                    fontSize = 15.sp
                )
            else CircularProgressIndicator(
                modifier = Modifier.size(24.dp),
                color = pink
            )

        }
    }
    // The dialog stays open while the error string is non-empty; its positive button hands
    // dismissal to setShowErrorDialog.
    if (errorMessage.value != "") {
        UniversalDialog(
            message = errorMessage.value,
            namePositiveButton = stringResource(R.string.resume_dialog),
            onPositiveClick = { viewModel.setShowErrorDialog() }
        )
    }
    // Apply the chosen locale and reopen the key list
    if (needRestartApp.value) {
        // This uses the local selectedLang, which is the code that was sent; "kk", for example,
        // becomes Locale("kk").
        LocalHelper.updateLocale(Locale(selectedLang), context)
        viewModel.setCircularProgressIndicator(false)
        // Resetting the flag stops this block from running again on the next recomposition, which
        // would otherwise repeat the locale update and the navigation.
        viewModel.setNeedRestartApp(false)
        navController.navigate(
            KeyListNav(
                updateKeys = true,
            )
        ) {
            // popUpTo(0) clears the back stack, so Back from the key list does not return to this
            // screen.
            popUpTo(0)
        }
    }
}


/**
 * The list order sets the on-screen order of the eight entries. Each label resource comes from the
 * core module's R.
 */
private fun getItemCount(): List<Map<String, Int>> {
    return listOf(
        mapOf("ru" to com.prinonex.core.R.string.russian),
        mapOf("en" to com.prinonex.core.R.string.english),
        mapOf("bg" to com.prinonex.core.R.string.bulgarian),
        mapOf("ro" to com.prinonex.core.R.string.romanian),
        mapOf("hy" to com.prinonex.core.R.string.armenian),
        mapOf("mn" to com.prinonex.core.R.string.mongolian),
        mapOf("ka" to com.prinonex.core.R.string.georgian),
        mapOf("kk" to com.prinonex.core.R.string.kazakh),

    )
}
