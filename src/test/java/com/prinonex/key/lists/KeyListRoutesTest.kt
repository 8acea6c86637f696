/*
 * Drives MainActivity to the key list with one KeyListNav flag per test and checks what that flag
 * brings: a dialog, a sheet, an empty list, or an activity started from a button. Each test first
 * waits for the normal list to show the "Front door" key, and only then navigates with its flag,
 * so the flagged route lands on a list that has already loaded. Started activities are taken from
 * Robolectric's shadow application rather than launched, so the checks read the intent's action,
 * data or component.
 */
package com.prinonex.key.lists

import android.content.Intent
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.prinonex.core.SignedInUser
import com.prinonex.ip_smd.activity.MainActivity
import com.prinonex.key.R
import com.prinonex.key.nav.elementsNavigations.KeyListNav
import com.prinonex.key.ui.notifications.NotificationCenter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The key list reached with what other screens ask of it: the update dialogs, the master
 * key's coach sheet, the server's advert (criticality 11), blocked keys (criticality 13), and
 * the sync's warning.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class KeyListRoutesTest {
    /**
     * n grows with each test instance, so each test signs in with a different number counted up
     * from the base; the user rule has order 0 so it runs before the activity rule launches
     * MainActivity.
     */
    @get:Rule(order = 0) val user = SignedInUser("${9101000500 + n++}")
    @get:Rule(order = 1) val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Navigation is done on the UI thread once the first load shows the key; waitForIdle lets the
     * new destination compose before the test looks at it.
     */
    private fun arrive(nav: KeyListNav) {
        rule.waitFor { rule.shows("Front door") }
        rule.runOnUiThread { rule.activity.navController.navigate(nav) }
        rule.waitForIdle()
    }

    @Test
    fun aCriticallyOldVersionHidesTheKeys() {
        arrive(KeyListNav(criticalOldVersion = true))

        // Time is let pass on the main looper for any delayed work before the keys go, and the
        // condition needs both the update text present and the key gone.
        rule.waitWhileTimePasses { rule.shows(rule.text(R.string.new_version_available_text)) && !rule.shows("Front door") }
    }

    @Test
    fun theUpdateDialogOpensTheStoreListing() {
        arrive(KeyListNav(criticalUpdateVersion = true))
        rule.waitFor { rule.shows(rule.text(R.string.go_to_update)) }
        rule.onNodeWithText(rule.text(R.string.update)).performClick()

        // nextStartedActivity takes the oldest intent started and not yet read, here the one
        // started by the Update click.
        val opened = shadowOf(rule.activity.application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("market://details?id=${rule.activity.packageName}", opened.dataString)
        // The update dialog must be closed once the store listing has been started.
        assertFalse(rule.shows(rule.text(R.string.go_to_update)))
    }

    @Test
    fun aNewMasterKeyShowsTheCoachSheetUntilItIsClosed() {
        arrive(KeyListNav(masterKeyIssue = true))
        rule.waitFor { rule.shows(rule.text(R.string.key_modal_title)) }
        rule.onNodeWithText(rule.text(R.string.coach_key_button)).performClick()

        rule.waitFor { !rule.shows(rule.text(R.string.key_modal_title)) }
    }

    @Test
    fun theServersAdvertShowsAPartnerImageThatOpensItsLink() {
        arrive(KeyListNav(showAdDialog = true))
        // The advert is found by content description rather than text, and its click must start an
        // intent whose data is the advert's link.
        rule.waitFor { rule.showsIcon("Front door") }
        rule.onNodeWithContentDescription("Front door").performClick()

        assertEquals("https://dealer.example/img", shadowOf(rule.activity.application).nextStartedActivity.dataString)
    }

    @Test
    fun blockedKeysLeaveTheListEmpty() {
        arrive(KeyListNav(logout = true))

        // Both halves are needed: the empty-list text must show and the "Front door" key must be
        // gone, with the looper's clock running meanwhile.
        rule.waitWhileTimePasses { rule.shows(rule.text(R.string.you_have_not_any_keys)) && !rule.shows("Front door") }
    }

    @Test
    fun theSyncWarningLeadsToTheNotificationCentre() {
        arrive(KeyListNav(showWarningNotificationDialog = true))
        rule.waitFor { rule.shows(rule.text(R.string.error_when_updating_keys)) }
        rule.onNodeWithText(rule.text(R.string.look_error_updating_keys)).performClick()

        // Only the component's class name is compared; component is null for an implicit intent,
        // hence the safe call.
        assertEquals(NotificationCenter::class.java.name, shadowOf(rule.activity.application).nextStartedActivity.component?.className)
    }

    companion object {
        private var n = 0
    }
}
