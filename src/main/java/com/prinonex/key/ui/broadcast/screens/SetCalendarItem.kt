/*
 * Renders one lazy-list item where the user picks a date from a month calendar that ends at today,
 * a start time and a duration in minutes, storing each choice in MutableState objects supplied by
 * the caller. SetCalendarItem receives those states at construction, and its invoke composable
 * lays out a title and then a white rounded card holding the calendar, a start-time button and a
 * duration slider. Date taps go from the embedded MaterialCalendarView's listener into dateState
 * as an ISO date string. The button only raises openTimeSelectorState while showing
 * currTimeSelectedState, and the slider both reads and writes sliderPositionState. Because these
 * states are shared, every change is visible to the caller and recomposes whatever reads them.
 */
package com.prinonex.key.ui.broadcast.screens

import android.content.Context
import android.view.ContextThemeWrapper
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.CalendarMode
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import com.prinonex.key.R
import com.prinonex.key.ui.theme.black
import com.prinonex.key.ui.theme.DarkTypography
import com.prinonex.key.ui.theme.gray
import com.prinonex.key.ui.theme.greenSlider
import com.prinonex.key.ui.theme.pink
import com.prinonex.key.ui.theme.shape
import com.prinonex.key.ui.theme.white
import java.time.LocalDate
import java.util.Calendar
import kotlin.math.roundToInt

/**
 * Holds no state of its own: dateState, openTimeSelectorState and sliderPositionState are written
 * here, while currTimeSelectedState is only read. period is parsed as a whole number of days with
 * toLong or toInt, so it must be a decimal integer string; anything else throws
 * NumberFormatException during composition.
 */
internal class SetCalendarItem(
    private val context: Context,
    private val period: String,
    private val dateState: MutableState<String>,
    private val openTimeSelectorState: MutableState<Boolean>,
    private val currTimeSelectedState: MutableState<String>,
    private val sliderPositionState: MutableFloatState
) {

    /**
     * Declared as an operator so the caller can invoke an instance like a function from inside a
     * lazy-list item block; everything it emits is plain composition, with no remembered state of
     * its own.
     */
    @Composable
    operator fun invoke(item: LazyItemScope) {

        /**
         * Header: Select date and Time
         */
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp, bottom = 11.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {

            Text(
                text = stringResource(id = R.string.select_date_and_time),
                modifier = Modifier.fillMaxWidth(),
                color = white,
                textAlign = TextAlign.Center,
                style = DarkTypography.body1
            )

        }

        /**
         * Calendar, start time and duration
         */
        Column(
            modifier = Modifier
                .fillMaxWidth(0.9f)
                .clip(shape.large)
                .background(white),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // Read again on each composition, and the calendar bounds and preselected day come
            // from this value; the date listener below calls LocalDate.now() separately.
            val dateToday = LocalDate.now()

            // Chooses between two calendar setups by the current year; both cap the range at today
            // and install the same listener that writes dateState.
            if (dateToday.year != 2000) {

                // Wrapping the context in CalendarTheme makes the view inflate with that theme's
                // attributes; the instance is built here and returned by the AndroidView factory
                // below.
                val materialCalendarView = MaterialCalendarView(
                    ContextThemeWrapper(
                        context,
                        com.prinonex.core.R.style.CalendarTheme
                    )
                )

                // The code treats CalendarDay months as zero-based, subtracting 1 from java.time's
                // 1-12 month here and adding 1 back in the listener. With period "7" and today
                // being the 20th, minusDays gives the 13th and the +1 makes the 14th the earliest
                // day. The 14th through the 20th, seven days, can then be selected, and the
                // maximum of today blocks every future day.
                materialCalendarView.state().edit()
                    .setMinimumDate(
                        CalendarDay.from(
                            /* year = */ dateToday.minusDays(period.toLong()).year,
                            /* month = */ dateToday.minusDays(period.toLong()).monthValue - 1,
                            /* day = */ dateToday.minusDays(period.toLong()).dayOfMonth + 1
                        )
                    )
                    .setMaximumDate(
                        CalendarDay.from(dateToday.year, dateToday.monthValue-1, dateToday.dayOfMonth)
                    )
                    .setCalendarDisplayMode(CalendarMode.MONTHS)
                    .setFirstDayOfWeek(Calendar.MONDAY)
                    .commit()

                // The factory runs once to configure the view, while update runs on later
                // recompositions and re-installs the date listener. Each new listener replaces the
                // previous one, so only one writer to dateState is ever active.
                AndroidView(
                    factory = {

                        materialCalendarView.setMinimumHeight(450)
                        materialCalendarView.setDynamicHeightEnabled(false)
                        materialCalendarView.setShowOtherDates(2)
                        materialCalendarView.setDateTextAppearance(com.prinonex.core.R.style.CalendarDateTextAppearance)
                        materialCalendarView.setLeftArrowMask(materialCalendarView.resources.getDrawable(R.drawable.ic_baseline_arrow_backward_18))
                        materialCalendarView.setRightArrowMask(materialCalendarView.resources.getDrawable(R.drawable.ic_baseline_arrow_forward_18))
                        materialCalendarView.setArrowColor(materialCalendarView.resources.getColor(com.prinonex.core.R.color.pink_400))
                        materialCalendarView.setWeekDayLabels(
                            arrayOf(
                                materialCalendarView.resources.getString(R.string.Sun),
                                materialCalendarView.resources.getString(R.string.Mon),
                                materialCalendarView.resources.getString(R.string.Tue),
                                materialCalendarView.resources.getString(R.string.Wed),
                                materialCalendarView.resources.getString(R.string.Thu),
                                materialCalendarView.resources.getString(R.string.Fri),
                                materialCalendarView.resources.getString(R.string.Sat),
                            )
                        )
                        materialCalendarView.setTitleMonths(
                            arrayOf(
                                materialCalendarView.resources.getString(R.string.January),
                                materialCalendarView.resources.getString(R.string.February),
                                materialCalendarView.resources.getString(R.string.March),
                                materialCalendarView.resources.getString(R.string.April),
                                materialCalendarView.resources.getString(R.string.May),
                                materialCalendarView.resources.getString(R.string.June),
                                materialCalendarView.resources.getString(R.string.July),
                                materialCalendarView.resources.getString(R.string.August),
                                materialCalendarView.resources.getString(R.string.September),
                                materialCalendarView.resources.getString(R.string.October),
                                materialCalendarView.resources.getString(R.string.November),
                                materialCalendarView.resources.getString(R.string.December),
                            )
                        )
                        materialCalendarView.setSelectedDate(
                            CalendarDay.from(
                                dateToday.year,
                                dateToday.monthValue -1,
                                dateToday.dayOfMonth
                            ))

                        materialCalendarView
                    },
                    update = {
                        it.setOnDateChangedListener{ _, date, _ ->
                            val selectedDate = LocalDate.now()
                                .withMonth(date.month + 1)
                                .withYear(date.year)
                                .withDayOfMonth(date.day)
                            // LocalDate.toString gives ISO-8601 form with a four-digit year and
                            // zero-padded month and day. The month is set before the day, and
                            // withMonth clamps an out-of-range day of today instead of throwing,
                            // for example 31 moved into a 30-day month. The final withDayOfMonth
                            // then replaces that with the tapped day. The preselected today is
                            // never written here, so dateState keeps the caller's initial value
                            // until a day is actually tapped.
                            dateState.value = selectedDate.toString()
                        }
                    })

            } else {

                // Same themed construction as the branch above; this instance too is returned by
                // the factory that follows.
                val materialCalendarView = MaterialCalendarView(
                    ContextThemeWrapper(
                        context,
                        com.prinonex.core.R.style.CalendarTheme
                    )
                )

                // Here the minimum is derived directly from today's year, month and day fields
                // combined with period, rather than by subtracting days from a LocalDate; the
                // maximum is today, as above.
                materialCalendarView.state().edit()
                    .setCalendarDisplayMode(CalendarMode.MONTHS)
                    .setMinimumDate(
                        CalendarDay.from(
                            dateToday.year,
                            dateToday.monthValue - (dateToday.dayOfMonth - period.toInt()),
                            dateToday.dayOfMonth - period.toInt()
                        )
                    )
                    .setMaximumDate(
                        CalendarDay.from(
                            dateToday.year,
                            dateToday.monthValue -1,
                            dateToday.dayOfMonth
                        )
                    )
                    .setFirstDayOfWeek(Calendar.MONDAY)
                    .commit()

                // Styled the same way as the other branch, except that it sets no minimum height
                // and no selected date, so no day starts highlighted.
                AndroidView(
                    factory = {

                        materialCalendarView.setDynamicHeightEnabled(false)
                        materialCalendarView.setShowOtherDates(2)
                        materialCalendarView.setLeftArrowMask(materialCalendarView.resources.getDrawable(R.drawable.ic_baseline_arrow_backward_18))
                        materialCalendarView.setRightArrowMask(materialCalendarView.resources.getDrawable(R.drawable.ic_baseline_arrow_forward_18))
                        materialCalendarView.setArrowColor(materialCalendarView.resources.getColor(com.prinonex.core.R.color.pink_400))
                        materialCalendarView.setDateTextAppearance(com.prinonex.core.R.style.CalendarDateTextAppearance)
                        materialCalendarView.setWeekDayLabels(
                            arrayOf(
                                materialCalendarView.resources.getString(R.string.Sun),
                                materialCalendarView.resources.getString(R.string.Mon),
                                materialCalendarView.resources.getString(R.string.Tue),
                                materialCalendarView.resources.getString(R.string.Wed),
                                materialCalendarView.resources.getString(R.string.Thu),
                                materialCalendarView.resources.getString(R.string.Fri),
                                materialCalendarView.resources.getString(R.string.Sat),
                            )
                        )
                        materialCalendarView.setTitleMonths(
                            arrayOf(
                                materialCalendarView.resources.getString(R.string.January),
                                materialCalendarView.resources.getString(R.string.February),
                                materialCalendarView.resources.getString(R.string.March),
                                materialCalendarView.resources.getString(R.string.April),
                                materialCalendarView.resources.getString(R.string.May),
                                materialCalendarView.resources.getString(R.string.June),
                                materialCalendarView.resources.getString(R.string.July),
                                materialCalendarView.resources.getString(R.string.August),
                                materialCalendarView.resources.getString(R.string.September),
                                materialCalendarView.resources.getString(R.string.October),
                                materialCalendarView.resources.getString(R.string.November),
                                materialCalendarView.resources.getString(R.string.December),
                            )
                        )

                        materialCalendarView
                    },
                    update = {
                        it.setOnDateChangedListener{ _, date, _ ->
                            val selectedDate = LocalDate.now()
                                .withMonth(date.month + 1)
                                .withYear(date.year)
                                .withDayOfMonth(date.day)
                            // Identical write path to the other branch: only a tap on a date
                            // updates dateState.
                            dateState.value = selectedDate.toString()
                        }
                    })

            }

            // A full-width line separates the calendar from the time and duration rows below it.
            Divider(
                color = gray,
                thickness = 1.dp,
                startIndent = 0.dp
            )

            /**
             * Time: Starting At and Time to choose
             */
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 20.dp, top = 10.dp, end = 20.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {

                // The icon and the inner Row share this Box and overlap at its start, so the Row's
                // 30dp start padding is what keeps the label and button clear of the icon.
                Box(
                    modifier = Modifier
                        .fillMaxWidth(1.0f),
                    contentAlignment = Alignment.CenterStart
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_time_fill_24),
                        contentDescription = "Time",
                        tint = pink
                    )

                    Row(
                        modifier = Modifier.fillMaxWidth().padding(start = 30.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {

                        Text(
                            text = stringResource(id = R.string.starting_at),
                            color = black,
                            textAlign = TextAlign.Start
                        )

                        // The click only sets the flag to true; this class never resets it and
                        // never writes currTimeSelectedState, so both changes have to come from
                        // whatever observes the flag.
                        Button(
                            onClick = { openTimeSelectorState.value = true },
                            modifier = Modifier
                                .clip(RoundedCornerShape(12.dp))
                                .height(50.dp)
                                .width(100.dp)
                        ) {

                            // Reading currTimeSelectedState.value during composition subscribes
                            // this label, so it redraws whenever the caller stores a new time
                            // string.
                            Text(text = currTimeSelectedState.value)

                        }
                    }
                }


            }

            /**
             * Duration: Duration text and value of seekbar
             */
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 20.dp, top = 10.dp, end = 20.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {

                // Takes 60% of the row for the icon and the duration label, leaving the rest for
                // the minutes value on the right.
                Box(
                    modifier = Modifier.fillMaxWidth(0.6f),
                    contentAlignment = Alignment.CenterStart
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_time_atack_fill_24),
                        contentDescription = "Time Attack",
                        tint = pink
                    )

                    Row(
                        modifier = Modifier.fillMaxWidth(0.8f).padding(start = 25.dp),
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = stringResource(id = R.string.duration),
                            modifier = Modifier.fillMaxWidth(),
                            color = black,
                            textAlign = TextAlign.Center
                        )
                    }
                }

                Row(
                    modifier = Modifier
                        .fillMaxWidth(0.9f),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.Top
                ) {

                    // The slider stores a fractional float, and only this label rounds it;
                    // roundToInt sends ties upward, so 12.5 shows as 13 and 12.4 as 12 through the
                    // sliderMinute format string.
                    Text(
                        text = stringResource(id = R.string.sliderMinute, sliderPositionState.floatValue.roundToInt().toString()),
                        modifier = Modifier.fillMaxWidth(),
                        color = pink,
                        textAlign = TextAlign.End,
                        style = DarkTypography.body1
                    )

                }

            }

            // Groups the slider with its end labels so they share the same 20dp horizontal inset
            // and line up under the track.
            Column(
                modifier = Modifier
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 20.dp, end = 20.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {

                    // With steps = 0 the slider is continuous, so sliderPositionState can hold
                    // values such as 7.42 anywhere from 1 to 30. Writing each change straight back
                    // into the shared state is what moves the thumb, since value is read from that
                    // same state.
                    Slider(
                        value = sliderPositionState.floatValue,
                        onValueChange = {
                            sliderPositionState.floatValue = it
                        },
                        valueRange = 1f..30f,
                        steps = 0,
                        colors = SliderDefaults.colors(
                            thumbColor = white,
                            activeTrackColor = greenSlider
                        )
                    )

                }

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 20.dp, vertical = 2.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {

                    // This label and the one after it are fixed string resources that are not
                    // derived from valueRange, so changing the slider's 1..30 range does not
                    // change their text.
                    Text(
                        text = stringResource(id = R.string.minimalTime),
                        color = gray
                    )

                    Text(
                        text = stringResource(id = R.string.maximalTime),
                        color = gray
                    )
                }


            }

        }

    }

}
