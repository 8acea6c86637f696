/*
 * Renders a row of two equal-width buttons at the bottom of a lazy list item: one requests an
 * archived video record for the chosen date, start time and duration, and the other leaves the
 * screen. The date, start time and slider duration arrive as Compose state owned by the caller.
 * Each request goes through ArchiveViewModel, calling setIndication(true) first and then
 * getVideoRecord. For today's date, the selected window plus a 5-minute margin must already have
 * ended, or setAlertTime runs instead. An empty date also leads to setAlertTime.
 */
package com.prinonex.key.ui.broadcast.screens

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.prinonex.key.ui.theme.pink
import com.prinonex.key.ui.theme.white
import com.prinonex.key.ui.videoarchive.viewmodel.ArchiveViewModel
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.LocalDateTime
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Bundles the state holders, ids and navigation so that Content can be called inside a lazy list
 * item; it reads dateState, currTimeSelectedState and sliderPositionState but never writes them.
 */
class SetCalendarItemContent(
    private val context: Context,
    private val viewModel: ArchiveViewModel,
    private val codeMp: String,
    private val srv: String,
    private val dateState: MutableState<String>,
    private val currTimeSelectedState: MutableState<String>,
    private val sliderPositionState: MutableFloatState,
    private val setIndicationState: State<Boolean>,
    private val navController: NavController,
) {

    /**
     * Declared as a LazyItemScope extension, so it can only be called within a lazy list item; the
     * Column adds 10 dp of top spacing.
     */
    @Composable
    fun LazyItemScope.Content() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.Start,
        ) {
            // Both buttons use weight 1f, so each takes half of the width left after the 10 dp
            // spacer.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 20.dp, end = 20.dp, bottom = 10.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Bottom,
            ) {
                // The label comes from ArchiveIndicatorLabel built over setIndicationState.
                Button(
                    onClick = {
                        if (dateState.value == "") {
                            // An empty date means none was picked, so no request is made.
                            setAlertTime(context)
                        } else {
                            // Text that does not match HH:mm makes parse throw, which ends the
                            // click handler.
                            val sdf = SimpleDateFormat("HH:mm", Locale.getDefault())
                            val time1 = sdf.parse(currTimeSelectedState.value)!!
                            // Selected start plus duration and a 5-minute margin
                            val minuteSelectedSum =
                                time1.minutes + sliderPositionState.floatValue.roundToInt() + 5

                            // LocalDate.parse needs ISO yyyy-MM-dd text. Any date other than
                            // today, earlier or later, takes the final else and requests without a
                            // clock check.
                            if (LocalDate.parse(dateState.value) == LocalDate.now()) {
                                val time1 = sdf.parse(currTimeSelectedState.value)!!
                                // For the same hour as now, only minutes are compared. Example:
                                // start 14:20 and slider 30 give 20+30+5 = 55; at 14:50, 55 > 50,
                                // so setAlertTime runs, while at 14:55 the record is requested.
                                if (time1.hours == LocalDateTime.now().hour) {
                                    if (minuteSelectedSum <= LocalDateTime.now().minute) {
                                        // Every request path calls setIndication(true) before
                                        // getVideoRecord.
                                        viewModel.setIndication(true)
                                        // The arguments are codeMp, the start as date, HH:mm time
                                        // and ":00" seconds, the duration in whole minutes from
                                        // the rounded slider, and srv.
                                        viewModel.getVideoRecord(
                                            codeMp,
                                            "${dateState.value} ${currTimeSelectedState.value}:00",
                                            sliderPositionState.floatValue.roundToInt().toString(),
                                            srv
                                        )
                                    } else {
                                        setAlertTime(context)
                                    }
                                } else {
                                    // Any other start hour compares the end time with now, both
                                    // counted in minutes of the day.
                                    if (time1.hours * 60 + minuteSelectedSum <=
                                        LocalDateTime.now().hour * 60 + LocalDateTime.now().minute
                                    ) {
                                        // Example: start 13:40 and slider 30 give 75, so the end
                                        // is 13*60+75 = 855 minutes, which is 14:15; at 14:20,
                                        // which is 860, the record is requested.
                                        viewModel.setIndication(true)
                                        viewModel.getVideoRecord(
                                            codeMp,
                                            "${dateState.value} ${currTimeSelectedState.value}:00",
                                            sliderPositionState.floatValue.roundToInt().toString(),
                                            srv
                                        )
                                    } else {
                                        setAlertTime(context)
                                    }
                                }
                            } else {
                                // This makes the same request as the today branches, without
                                // comparing against the clock.
                                viewModel.setIndication(true)
                                viewModel.getVideoRecord(
                                    codeMp,
                                    "${dateState.value} ${currTimeSelectedState.value}:00",
                                    sliderPositionState.floatValue.roundToInt().toString(),
                                    srv
                                )
                            }
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    shape = RoundedCornerShape(12.dp),
                    colors = ButtonDefaults.buttonColors(backgroundColor = pink),
                    content = { with(ArchiveIndicatorLabel(setIndicationState)) { invoke() } },
                )

                // Gap between the two buttons.
                Spacer(modifier = Modifier.width(10.dp))
                // Pops the back stack to return to the previous destination; its label is
                // ComposableSingletonsVideoArchiveView.lambda_2.
                Button(
                    onClick = { navController.popBackStack() },
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    shape = RoundedCornerShape(12.dp),
                    colors = ButtonDefaults.buttonColors(backgroundColor = white),
                    content = ComposableSingletonsVideoArchiveView.lambda_2,
                )
            }
        }
    }
}
