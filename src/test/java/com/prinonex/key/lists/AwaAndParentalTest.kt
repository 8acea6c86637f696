/*
 * Robolectric UI tests of two server-side effects of opening a door from the key list. AwaOpenTest
 * first loads the panel's AWA key, then holds it and expects the auto-opening count to read 1.
 * ParentalControlTest has a parent phone take a key by PIN and give it to the signed-in phone;
 * then it opens that door and polls the parent's notifications for a new one that names the child.
 * Setup rules run backend work in a fixed rule order relative to sign-in and the activity launch.
 */
package com.prinonex.key.lists

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import com.prinonex.core.SignedInUser
import com.prinonex.core.data.Resource
import com.prinonex.core.domain.entity.Key
import com.prinonex.core.domain.usecase.key.GetKeysUseCase
import com.prinonex.ip_smd.activity.MainActivity
import com.prinonex.key.R
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Holding the evacuation panel's key adds an auto-opening on the panel (l9) and shows its count. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class AwaOpenTest {
    /**
     * A fixed number, so the server holds the expected keys for this phone.
     */
    @get:Rule(order = 0) val user = SignedInUser("9101000301")
    /**
     * Order 1 comes after sign-in and before the activity starts, so the AWA key is loaded before
     * the list first shows.
     */
    @get:Rule(order = 1) val panel = Setup {
        runBlocking {
            GetKeysUseCase(user.graph.keyRepository)(shouldFetch = true, isAwaKey = true)
                .filterIsInstance<Resource.Success<List<Key>>>().first { it.data.any { k -> k.isAwaKey } }
        }
    }
    @get:Rule(order = 2) val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun holdingThePanelKeyAddsAnAutoOpening() {
        rule.waitFor { rule.shows("Panel") }
        rule.hold("Panel")

        rule.waitFor { rule.shows(rule.text(R.string.the_door_is_open)) }
        // The label and count are joined the way the screen shows them, for example
        // "<auto_opening>: 1".
        assertTrue(rule.shows("${rule.text(R.string.auto_opening)}: 1"))
    }
}

/**
 * A parent (another phone) holds "Flat 12" by its PIN and gives it to this phone; when this
 * phone opens the door with that child key, the parent is told.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ParentalControlTest {
    /**
     * The parent's number carries the 7 prefix; the child key below is given to the signed-in
     * phone 9101000312 with that prefix.
     */
    private val parent = Phone("79101000311")
    /**
     * Runs at order 0, before this phone signs in. The parent takes the key by PIN and gives code
     * key 1003 to the child, with an expiry, the key option and maxCountForwards 1.
     */
    @get:Rule(order = 0) val givesKey = Setup {
        parent.signIn().call("regKeyByPinCode", "pin" to "123456789012")
        parent.call("addChildKey", "codeKey" to "1003", "childMobile" to "79101000312", "FIO" to "Child",
            "expirationDate" to "2031-01-01 00:00:00", "options" to "[key]", "maxCountForwards" to "1")
    }
    @get:Rule(order = 1) val user = SignedInUser("9101000312")
    @get:Rule(order = 2) val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Unchecked casts of the response's DATA map; a different shape fails at the !! or where the
     * list is used.
     */
    @Suppress("UNCHECKED_CAST")
    private fun parentsNotes() =
        (parent.call("", path = "notification/getAll")["DATA"] as Map<String, List<Map<String, Any?>>>)["listOfNotifications"]!!

    @Test
    fun openingWithAChildKeyTellsTheParent() {
        // Counted before opening, so only notes caused by this test are compared.
        val before = parentsNotes().size
        rule.waitFor { rule.shows("Flat 12") }
        rule.hold("Flat 12")

        rule.waitFor { rule.shows(rule.text(R.string.the_door_is_open)) }
        // Polls the server until exactly one more note exists.
        rule.waitFor { parentsNotes().size == before + 1 }
        // The newest note's textPUSH must contain the child's number.
        assertTrue(parentsNotes().last()["textPUSH"].toString().contains("79101000312"))
    }
}
