/*
 * Compose tests on MainActivity for a signed-in user's addresses tab. openAddresses goes from the
 * key list to the tab and waits for the address the server returns. The tests check the listed
 * fields, the statement dialog filled with that address's data, and the three-step repair wizard,
 * which must end back on the key list. Each test carries its own Number tag.
 */
package com.prinonex.key.profile

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.navigation.NavDestination.Companion.hasRoute
import com.prinonex.ip_smd.activity.MainActivity
import com.prinonex.key.R
import com.prinonex.key.nav.elementsNavigations.KeyListNav
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The addresses tab, its requests and the repair request wizard. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class AddressesJobsTest {
    /**
     * Signed comes first so the activity starts already signed in.
     */
    @get:Rule(order = 0) val signed = Signed()
    @get:Rule(order = 1) val rule = createAndroidComposeRule<MainActivity>()

    private fun openAddresses() {
        rule.waitForKeyList()
        rule.tap(str(R.string.my_adresses))
        rule.waitForText("1 Test Street, flat 12")
    }

    @Test @Number("9106000101")
    fun myAddressesListsTheServersAddresses() {
        openAddresses()

        // The other fields of the server's address entry must each appear as text.
        rule.waitForText("Test provider")
        rule.waitForText("100012")
        rule.waitForText("12")
    }

    @Test @Number("9106000102")
    fun aStatementRequestIsSentForTheAddress() {
        openAddresses()

        rule.tap(str(R.string.adress_button_sverka))

        // The dialog text is sverka_dialog with four values in this order: address, flat, the
        // number, provider.
        rule.waitForText(str(R.string.sverka_dialog, "1 Test Street, flat 12", "12", "100012", "Test provider"))
    }

    @Test @Number("9106000103")
    fun aRepairRequestGoesThroughItsThreeStepsToTheServer() {
        openAddresses()
        rule.tap(str(R.string.adress_button_application))

        rule.waitForText(str(R.string.communication_method))
        // Picks the first option on each step: here the communication method, and below the fault.
        rule.onAllNodes(isToggleable())[0].performClick()
        rule.tap(str(R.string.resume_dialog))
        rule.waitForText(str(R.string.select_fault))
        rule.onAllNodes(isToggleable())[0].performClick()
        rule.tap(str(R.string.go_to_next_step))
        rule.waitForText(str(R.string.description_malfunction))
        // onNode fails unless there is exactly one text field on this step.
        rule.onNode(hasSetTextAction()).performTextInput("The handset is silent")
        rule.tap(str(R.string.submit_an_application))

        // substring is set because the confirmation holds more text than this phrase.
        rule.waitForText("Request sent for 1 Test Street, flat 12", substring = true)
        rule.tap(str(R.string.resume_dialog))
        // Confirming must bring the nav controller back to the KeyListNav route.
        rule.waitFor { rule.activity.navController.currentDestination?.hasRoute(KeyListNav::class) == true }
    }
}
