/*
 * Checks when the key list asks for an app rating by writing the values the decision reads into
 * the user's preferences before the list evaluates them. history sets the success-event count, the
 * install date and the last assessment date, each counted back from today and stored in ISO form
 * by LocalDate.toString. arriveForEvaluation navigates with checkEvaluation set, so the list
 * evaluates again with whatever history holds at that moment. One test reaches the prompt through
 * a real key open, the others through that flag.
 */
package com.prinonex.key.lists

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.prinonex.core.SignedInUser
import com.prinonex.ip_smd.activity.MainActivity
import com.prinonex.key.R
import com.prinonex.key.nav.elementsNavigations.KeyListNav
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** After five successful opens and a week since install, at most every four months, the list asks for a rating. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class RatingPromptTest {
    /**
     * Numbers count up from the base with each test instance, so no two tests share a user.
     */
    @get:Rule(order = 0) val user = SignedInUser("${9101000400 + n++}")
    @get:Rule(order = 1) val rule = createAndroidComposeRule<MainActivity>()
    private val prefs get() = user.graph.userManager

    private fun history(events: Int, installedDaysAgo: Long, assessedMonthsAgo: Long? = null) = prefs.run {
        counterSuccessfulEvents = events
        dateInstallOrUpdateApp = LocalDate.now().minusDays(installedDaysAgo).toString()
        dateLastAssessment = assessedMonthsAgo?.let { LocalDate.now().minusMonths(it).toString() } ?: ""
    }

    private fun arriveForEvaluation() {
        rule.runOnUiThread { rule.activity.navController.navigate(KeyListNav(checkEvaluation = true)) }
        rule.waitFor { rule.shows("Front door") }
        // Both clocks run 500 ms so the evaluation started by the navigation has finished before
        // the test reads the counter or the screen.
        rule.pass(500)
    }

    @Test
    fun closingTheSuccessScreenAsksForARatingWhenDue() {
        // Five events and eight days since install meet both thresholds, with no earlier
        // assessment to wait on.
        history(events = 5, installedDaysAgo = 8)
        rule.waitFor { rule.shows("Front door") }
        rule.hold("Front door")
        rule.waitFor { rule.shows(rule.text(R.string.the_door_is_open)) }
        rule.pass(500)                                              // the success screen's transition ends
        rule.onNodeWithText(rule.text(R.string.close_window)).performClick()

        rule.waitFor { rule.shows(rule.text(R.string.app_rating_title)) }
        // Showing the prompt resets the success counter to 0.
        assertEquals(0, prefs.counterSuccessfulEvents)
    }

    @Test
    fun eachArrivalCountsOneEventAndAsksNothingBeforeTheFifth() {
        history(events = 3, installedDaysAgo = 30)
        rule.waitFor { rule.shows("Front door") }
        arriveForEvaluation()

        // Three stored events plus this arrival give 4, one short of five, so the prompt stays
        // away.
        assertEquals(4, prefs.counterSuccessfulEvents)
        assertFalse(rule.shows(rule.text(R.string.app_rating_title)))
    }

    @Test
    fun theNextPromptWaitsFourMonthsAfterTheLastOne() {
        // Five events and 300 days would qualify, but an assessment two months ago is inside the
        // four-month gap.
        history(events = 5, installedDaysAgo = 300, assessedMonthsAgo = 2)
        rule.waitFor { rule.shows("Front door") }
        arriveForEvaluation()
        assertFalse(rule.shows(rule.text(R.string.app_rating_title)))

        // The week and the four months count whole days and months: 33 days, a year and two months.
        history(events = 5, installedDaysAgo = 33, assessedMonthsAgo = 14)
        // history was rewritten while the list stayed open, so this second arrival evaluates the
        // new values.
        arriveForEvaluation()
        rule.waitFor { rule.shows(rule.text(R.string.app_rating_title)) }
    }

    companion object {
        private var n = 0
    }
}
