/*
 * Shows a modal dialog where the user picks an hour and minute, starting at the current time minus
 * thirty minutes. TimePicker hosts CustomTimePicker inside a Dialog and keeps the latest picked
 * LocalTime in remembered state. CustomTimePicker holds the number picker's Hours value and turns
 * each change into a LocalTime that it passes up through its callback. Only the OK button hands
 * the held time to onTimeSelected, and it then calls onDismissRequest; Cancel and taps outside
 * call onDismissRequest alone.
 */
package com.prinonex.key.ui.keyIssue.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.chargemap.compose.numberpicker.FullHours
import com.chargemap.compose.numberpicker.Hours
import com.chargemap.compose.numberpicker.HoursNumberPicker
import com.prinonex.key.R
import com.prinonex.key.ui.theme.black
import com.prinonex.key.ui.theme.gray
import com.prinonex.key.ui.theme.white

import java.time.LocalTime

import timber.log.Timber

@Composable
fun TimePicker(
    onTimeSelected: (LocalTime) -> Unit,
    onDismissRequest: () -> Unit
) {
    // This runs on every recomposition, but remember keeps only the first value. At 10:15 the
    // start is 09:45; at 00:10 LocalTime wraps around midnight to 23:40.
    val time = LocalTime.now().minusMinutes(30)

    // This holds what OK reports. If the user never scrolls, it keeps the seconds and nanoseconds
    // of now(), while a picked time has zero seconds.
    val selDate = remember {
        mutableStateOf(time)
    }
    Dialog(
        onDismissRequest = { onDismissRequest() }, properties = DialogProperties(
            dismissOnClickOutside = true
        )
    ) {
        Column(
            modifier = Modifier
                .background(
                    white,
                    shape = RoundedCornerShape(16.dp)
                )
                .fillMaxWidth()
                .padding(top = 30.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The trailing lambda is CustomTimePicker's onTimeSelected. It fires on each wheel
            // change, logs the new time at error level and replaces the held selection.
            CustomTimePicker {
                Timber.e("NewTime -> $it")
                selDate.value = it
            }

            Divider(
                color = gray,
                thickness = 1.dp
            )
            Spacer(Modifier.size(8.dp))
            Row(
                modifier = Modifier
                    .align(Alignment.End)
                    .padding(bottom = 16.dp, end = 16.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceAround,
                verticalAlignment = Alignment.Top
            ) {
                TextButton(onClick = onDismissRequest) {
                    Text(
                        text = stringResource(R.string.cancel),
                        fontWeight = FontWeight.Normal,
                        fontSize = 18.sp,
                        color = black,
                        style = MaterialTheme.typography.button,
                        overflow = TextOverflow.Ellipsis
                    )
                }
                // It reports the selection before closing, so the caller gets the time even if
                // dismissal removes this dialog from composition.
                TextButton(onClick = {
                    onTimeSelected(selDate.value)
                    onDismissRequest()
                }) {
                    Text(
                        text = stringResource(R.string.ok),
                        fontWeight = FontWeight.Normal,
                        fontSize = 18.sp,
                        color = black,
                        style = MaterialTheme.typography.button,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }
        }
    }
}

@Composable
fun CustomTimePicker(onTimeSelected: (LocalTime) -> Unit) {

    // This is a separate now() call with the same offset, so the wheels show the same hour and
    // minute as TimePicker's initial selection. The only exception is a call that lands on a
    // minute boundary.
    val time = LocalTime.now().minusMinutes(30)

    val state = remember {
        mutableStateOf<Hours>(
            FullHours(
                time.hour,
                time.minute
            )
        )
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // With leadingZero false, hours are shown without padding, for example 9:45. Each change
        // is stored and then rebuilt through LocalTime.of, which throws DateTimeException unless
        // hours are 0–23 and minutes are 0–59.
        HoursNumberPicker(
            leadingZero = false,
            hoursDivider = {
                Text(text = ":")
            },
            dividersColor = black,
            value = state.value,
            onValueChange = {
                state.value = it
                val time = LocalTime.of(state.value.hours, state.value.minutes)

                onTimeSelected(time)
            })
    }
}
