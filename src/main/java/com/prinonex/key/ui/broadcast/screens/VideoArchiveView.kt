/*
 * Builds the video archive request screen. VideoArchiveView wraps VideoArchiveViewContent in the
 * dialog theme on a full-size background surface. SetCalendar remembers the date, start time,
 * duration slider and picker flag, hands them to two list items, and watches the view model's
 * progress and success LiveData, where a true success value opens a dialog that pops the back
 * stack. Plain helpers show the invalid start time toast and map month numbers to names.
 */
package com.prinonex.key.ui.broadcast.screens

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController

import com.prinonex.key.R
import com.prinonex.key.ui.UniversalDialog
import com.prinonex.key.ui.keyIssue.dialog.TimePicker
import com.prinonex.key.ui.theme.CheckDataDialogTheme
import com.prinonex.key.ui.theme.background
import com.prinonex.key.ui.videoarchive.viewmodel.ArchiveViewModel

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

@Composable
fun VideoArchiveView(navController: NavController, viewModel: ArchiveViewModel, codeMp: String, period: String, srv: String) {
    CheckDataDialogTheme {
        Surface(modifier = Modifier.fillMaxSize(), color = background) {
            // The constructor takes srv, period, codeMp in that order, which differs from this
            // function's own parameter order.
            VideoArchiveViewContent(navController, viewModel, srv, period, codeMp).Content()
        }
    }
}

@Composable
fun SetCalendar(navController: NavController, viewModel: ArchiveViewModel, srv: String, period: String, codeMp: String, paddingValues: PaddingValues) {
    // Taken once and remembered, so the date and the time below come from the same instant and do
    // not move on recomposition.
    val defaultStart = remember { LocalDateTime.now().minusMinutes(30) }
    val date = remember { mutableStateOf(defaultStart.toLocalDate().toString()) }
    val openTimeSelector = remember { mutableStateOf(false) }
    val sliderPosition = remember { mutableFloatStateOf(1F) }    // длительность видео
    // Default start is 30 minutes before now as "HH:mm", e.g. 10:15 gives "09:45". Near midnight,
    // 00:10 gives "23:40" and the date above moves back to yesterday with it.
    val currTimeSelected = remember {mutableStateOf(defaultStart.format(DateTimeFormatter.ofPattern("HH:mm", Locale.getDefault())))}
    // Holds null until the LiveData emits; only a true value shows the dialog below, so null and
    // false both leave it hidden.
    val success = viewModel.successVideoArchive.observeAsState(null)
    val setIndication = viewModel.progressIndication.observeAsState(false)
    val context = LocalContext.current

    LazyColumn(
        modifier = Modifier
            .background(background)
            .fillMaxSize(1F)
            .padding(paddingValues),
        verticalArrangement = Arrangement.SpaceAround,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Both items get the same date, time and slider state objects, so a change made through
        // one is read by the other.
        item { SetCalendarItem(context, period, date, openTimeSelector, currTimeSelected, sliderPosition)(this) }
        item {
            with(SetCalendarItemContent(context, viewModel, codeMp, srv, date, currTimeSelected, sliderPosition, setIndication, navController)) { Content() }
        }
    }

    // Shown while the flag is true; a selection writes selTime.toString() into currTimeSelected,
    // and here only onDismissRequest clears the flag.
    if (openTimeSelector.value)
        TimePicker( onTimeSelected = {selTime -> currTimeSelected.value = selTime.toString() }, onDismissRequest = { openTimeSelector.value = false })

    if (success.value == true)
        // The negative action does nothing and confirming pops the back stack; the dialog stays
        // composed for as long as success stays true.
        UniversalDialog(
            title = stringResource(R.string.success_get_archive),
            message = stringResource(R.string.resume_dialog),
            namePositiveButton = stringResource(R.string.ok),
            onNegativeClick = {},
            onPositiveClick = { navController.popBackStack() })
}

/**
 * A plain function, not a composable, so it can be called from event handlers with a Context such
 * as one taken from LocalContext.
 */
fun setAlertTime(context: Context) {
    Toast.makeText(context, context.getString(R.string.incorrect_start_time), Toast.LENGTH_SHORT).show()
}

/**
 * Maps 1 to 12 to localized month names, for example 3 gives the March string; any other number,
 * such as 0 or 13, falls back to January.
 */
private fun getMonthStringByMonthNumber(context: Context, monthNumber: Int): String = when(monthNumber) {
    1 -> context.getString(R.string.January)
    2 -> context.getString(R.string.February)
    3 -> context.getString(R.string.March)
    4 -> context.getString(R.string.April)
    5 -> context.getString(R.string.May)
    6 -> context.getString(R.string.June)
    7 -> context.getString(R.string.July)
    8 -> context.getString(R.string.August)
    9 -> context.getString(R.string.September)
    10 -> context.getString(R.string.October)
    11 -> context.getString(R.string.November)
    12 -> context.getString(R.string.December)
    else -> context.getString(R.string.January)
}
