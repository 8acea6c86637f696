/*
 * Shows a date-and-time limit picker as a heading row plus a wheel picker row, and reports each
 * snapped selection to the caller as a "date time:00" string. The earliest selectable moment is
 * the next full hour after now, with one extra hour skipped when minutes are past zero. With no
 * key, the wheel starts at that earliest moment. With a key, it starts at the key's stored
 * expiration date if one can be read, but the same earliest moment stays the minimum.
 */
package com.prinonex.key.ui.detail.fragment.elements

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.prinonex.core.domain.entity.ParentKey
import com.prinonex.key.R
import com.prinonex.key.ui.theme.pink
import com.prinonex.key.ui.theme.shape
import com.prinonex.key.util.extensions.currentDate
import com.prinonex.key.util.extensions.currentTime
import com.prinonex.key.util.extensions.toLocaleDateTime
import com.prinonex.key.util.extensions.wheelpicker.WheelDateTimePicker
import com.prinonex.key.util.extensions.wheelpicker.core.WheelPickerDefaults
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalTime
import kotlinx.datetime.toJavaLocalDate
import kotlinx.datetime.toJavaLocalTime
import kotlinx.datetime.toKotlinLocalDateTime

@Composable
fun DatePickerLimitation(
    key: ParentKey?,
    onSelectedDate: (date: String) -> Unit
){
    // The heading row is left-aligned with start padding, while the picker row below is centred.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 30.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ){
        Text(
            text = stringResource(id = R.string.specify_date_and_time),
            textAlign = TextAlign.Start
        )
    }

    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {

        // The date and time are read again on every recomposition, but the hour offset below is
        // remembered from the first composition only.
        val currentDate = LocalDate.currentDate.toJavaLocalDate()
        val currentTime = LocalTime.currentTime.toJavaLocalTime()

        // Earliest selectable hour: the next full hour, skipping one more if minutes have already passed
        val snappedIndex: MutableIntState = remember {
            // At 14:30 the offset is 16, giving today 16:00. At 14:00 it is 15. At 23:10 it is 25,
            // which rolls over to 01:00 the next day.
            mutableIntStateOf(
                if (currentTime.minute > 0) {
                    currentTime.hour + 2
                } else {
                    currentTime.hour + 1
                }
            )
        }

        // Minutes are forced to 0, so both the minimum and the default start on a full hour,
        // rolling over to the next day when needed.
        val currentDateTime = currentDate.atStartOfDay().plusHours(snappedIndex.intValue.toLong())

        // With no key, the start and the minimum are the same snapped hour.
        if (key == null) {
            // Each snap sends the date, a space, the time, and then a literal ":00" appended.
            WheelDateTimePicker(modifier = Modifier.fillMaxWidth(), startDateTime = currentDateTime, minDateTime = currentDateTime, selectorProperties = WheelPickerDefaults.selectorProperties(border = BorderStroke(1.dp, pink), shape = shape.medium, color = Color.Transparent), onSnappedDateTime = {
                val date = it.toKotlinLocalDateTime().date
                val time = it.toKotlinLocalDateTime().time
                onSelectedDate("$date $time:00")
            })
        } else {
            // The all-zero literal, a null date, and an unparsable date all fall back to the
            // snapped current hour.
            val keyDate = remember {
                mutableStateOf(
                    if (key.expirationDate != "0000-00-00 00:00:00") (key.expirationDate?.toLocaleDateTime() ?: currentDateTime) else currentDateTime
                )
            }
            // The `!!` cannot fail, because both branches above always produce a value.
            WheelDateTimePicker(modifier = Modifier.fillMaxWidth(), startDateTime = keyDate.value!!, minDateTime = currentDateTime, selectorProperties = WheelPickerDefaults.selectorProperties(border = BorderStroke(1.dp, pink), shape = shape.medium, color = Color.Transparent), onSnappedDateTime = {
                val date = it.toKotlinLocalDateTime().date
                val time = it.toKotlinLocalDateTime().time
                onSelectedDate("$date $time:00")
            })
        }
    }
}
