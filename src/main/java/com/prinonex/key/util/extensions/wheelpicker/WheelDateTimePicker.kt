/*
 * Builds a date-and-time picker from five WheelTextPicker wheels and keeps the picked value in
 * state. Each wheel maps its centred row to a candidate LocalDateTime and passes it to snap, which
 * clamps it to minDateTime, stores it and reports it. A clamp bumps resets, and key(resets) then
 * rebuilds every wheel at the clamped value.
 */
package com.prinonex.key.util.extensions.wheelpicker

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import com.prinonex.key.util.extensions.wheelpicker.core.SelectorProperties
import com.prinonex.key.util.extensions.wheelpicker.core.WheelPickerDefaults
import com.prinonex.key.util.extensions.wheelpicker.core.WheelTextPicker
import java.time.LocalDateTime

/**
 * Wheels for day, month, year, hour and minute, starting at startDateTime. A snap that gives a
 * time before minDateTime sets all wheels to minDateTime. onSnappedDateTime gets the new value
 * after each snap; nothing is reported before the first one.
 */
@Composable
fun WheelDateTimePicker(
    modifier: Modifier = Modifier,
    startDateTime: LocalDateTime,
    minDateTime: LocalDateTime,
    selectorProperties: SelectorProperties = WheelPickerDefaults.selectorProperties(),
    onSnappedDateTime: (LocalDateTime) -> Unit = {},
) {
    var value by remember { mutableStateOf(startDateTime) }
    var resets by remember { mutableIntStateOf(0) }
    val firstYear = minOf(startDateTime.year, minDateTime.year)
    // Years run from the earlier of the two years to fifty past the later one: start 2024 and
    // minimum 2023 give 2023..2074.
    val lastYear = maxOf(startDateTime.year, minDateTime.year) + 50

    // Always returns null, so no wheel is asked to scroll; onSnappedDateTime is called even when
    // the value did not change.
    fun snap(candidate: LocalDateTime): Int? {
        val next = maxOf(candidate, minDateTime)
        // the other wheels follow only when they are built again
        if (next != candidate) resets++
        value = next
        onSnappedDateTime(next)
        return null
    }

    @Composable
    fun Wheel(width: Dp, range: IntRange, selected: Int, at: (Int) -> LocalDateTime) {
        // Labels below 100 are zero-padded, so minute 5 reads 05; startIndex turns the value into
        // a row, with month 3 in 1..12 being row 2.
        WheelTextPicker(
            startIndex = selected - range.first,
            itemSize = DpSize(width, 40.dp),
            texts = range.map { if (it < 100) "%02d".format(it) else "$it" },
            visibleCount = 3,
            selectorProperties = selectorProperties,
            mapper = { snap(at(range.first + it)) }
        )
    }

    key(resets) {
        Row(modifier = modifier, horizontalArrangement = Arrangement.Center) {
            val days = value.toLocalDate().lengthOfMonth()
            // Keyed by the month's length so the range follows the month; withMonth clamps the
            // day, so Jan 31 set to month 2 gives Feb 28 or 29.
            key(days) { Wheel(48.dp, 1..days, value.dayOfMonth) { value.withDayOfMonth(it) } }
            Wheel(48.dp, 1..12, value.monthValue) { value.withMonth(it) }
            Wheel(72.dp, firstYear..lastYear, value.year) { value.withYear(it) }
            Wheel(48.dp, 0..23, value.hour) { value.withHour(it) }
            Wheel(48.dp, 0..59, value.minute) { value.withMinute(it) }
        }
    }
}
