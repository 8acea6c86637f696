/*
 * Robolectric UI tests for giving child keys from the AWA panel key, checked afterwards by reading
 * the server's child-key list through remoteDataSourceMDE.getChildKeysAwa. PhoneBook is a fake
 * contacts provider whose companion fields the test sets before the contact pick, so the phone
 * field can be filled from it. Rule order matters: SignedInUser (order 0) signs in a fresh number
 * before the compose rule (order 1) launches MainActivity. Each test registers the child's number
 * with a leading 7 before using the form, so the server recognises it. openPanelIssueForm first
 * loads the AWA key through GetKeysUseCase, then walks the UI to the issue form.
 */
package com.prinonex.key.issue

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import com.prinonex.core.SignedInUser
import com.prinonex.ip_smd.activity.MainActivity
import com.prinonex.key.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import com.prinonex.core.data.Resource
import com.prinonex.core.data.Result
import com.prinonex.core.domain.entity.Key
import com.prinonex.core.domain.usecase.key.GetKeysUseCase
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The phone book: one person with one number, as the contacts provider answers for a picked phone row. */
class PhoneBook : ContentProvider() {
    /**
     * Returning true tells the platform the provider started, so Robolectric can install it.
     */
    override fun onCreate() = true
    /**
     * Ignores the URI, selection and order and always returns one row, filling the NUMBER column
     * with number and every other requested column with name. For example, a projection of
     * [DISPLAY_NAME, NUMBER] gives ["Aunt Mary", "+7 910 400-00-02"]. A null projection fails at
     * the !! below.
     */
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?): Cursor =
        MatrixCursor(projection).apply {
            addRow(projection!!.map { if (it == ContactsContract.CommonDataKinds.Phone.NUMBER) number else name })
        }
    override fun getType(uri: Uri) = null
    override fun insert(uri: Uri, values: ContentValues?) = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0

    /**
     * Companion state is shared by every instance Robolectric creates and lasts across tests in
     * the same JVM, so a test must set both fields before installing the provider.
     */
    companion object {
        var name = ""
        var number = ""
    }
}

/**
 * The qualifiers give every test the same 411 by 891 dp screen, so which nodes lie on screen does
 * not vary between runs.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class AwaChildKeyTest {
    /**
     * Order 0 runs before the activity rule, so the activity starts already signed in as a number
     * no other test uses.
     */
    @get:Rule(order = 0) val user = SignedInUser(Numbers.next())
    @get:Rule(order = 1) val rule = createAndroidComposeRule<MainActivity>()
    private val screens = KeyScreens(rule)

    @Test
    fun aPanelKeyIsGivenToAPersonPickedFromThePhoneBook() = with(screens) {
        // A 10-digit number, for example 9104000002, registered on the server as 79104000002.
        val child = Numbers.next()
        user.graph.register("7$child")
        PhoneBook.name = "Aunt Mary"
        // The substrings format the same number the way a phone book would, e.g. "+7 910
        // 400-00-02", so the server can only match the registered 79104000002 if the app strips
        // the spaces, dashes and plus.
        PhoneBook.number = "+7 ${child.substring(0, 3)} ${child.substring(3, 6)}-${child.substring(6, 8)}-${child.substring(8)}"
        // Installing under ContactsContract.AUTHORITY routes the app's contacts queries to
        // PhoneBook.
        Robolectric.setupContentProvider(PhoneBook::class.java, ContactsContract.AUTHORITY)
        // Granted on the shadow application, so a READ_CONTACTS check passes without a permission
        // dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS)

        openPanelIssueForm()
        // The person icon at the end of the phone field.
        rule.onNode(hasClickAction() and hasParent(hasSetTextAction()), useUnmergedTree = true).performClick()
        // The click must have started an activity for a result; otherwise checkNotNull fails with
        // this message.
        val pick = checkNotNull(shadowOf(rule.activity).nextStartedActivityForResult) { "the phone book did not open" }
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        // Hands back a Data row URI as the picker's result; PhoneBook answers any URI with the
        // same row.
        shadowOf(rule.activity).receiveResult(pick.intent, Activity.RESULT_OK,
            Intent().setData(Uri.withAppendedPath(ContactsContract.Data.CONTENT_URI, "1")))
        waitFor("Aunt Mary")
        // Accept works once the server knows the number.
        waitFor { if (shown(text(R.string.accept))) click(text(R.string.accept)); shown(text(R.string.key_issued_hint)) }
        click(text(R.string.ok))
        waitFor(text(R.string.key_management_new))
        // The card may already be expanded after OK; clicking only when the name is absent avoids
        // collapsing it.
        if (!shown("Aunt Mary")) click(text(R.string.key_management_new))
        waitFor("Aunt Mary")
        // Given with the option whose switch the form showed on and locked: auto-opening.
        val given = runBlocking { (user.graph.remoteDataSourceMDE.getChildKeysAwa("2001", "AWA0001").first() as Result.Success).data }
        // single fails if no row, or more than one row, has the child's number.
        assertEquals(listOf("autoOpenAWA"), given.single { it.phoneNumber == "7$child" }.options)
    }

    @Test
    fun aTimeLimitTurnedOnLateInTheEveningThenOffGivesAKeyWithoutEnd() = with(screens) {
        // The device's clock shows 23 o'clock, so the earliest end the picker offers lies past midnight.
        atElevenAtNight {
            // The whole test runs inside atElevenAtNight, so every time the app reads comes from
            // the shifted default zone.
            val child = Numbers.next()
            user.graph.register("7$child")
            openPanelIssueForm()
            // The first text field is the phone field; the number is typed without the leading 7.
            rule.onAllNodes(hasSetTextAction())[0].performTextInput(child)
            switchBeside(text(R.string.time_limit_name)).performClick()
            waitFor(text(R.string.specify_date_and_time))
            // Moves the hour wheel, so the form holds a real end time before the limit is switched
            // off.
            laterHour()
            // Turned off again: the key is shown as unlimited and is given so.
            switchBeside(text(R.string.time_limit_name)).performClick()
            waitFor(text(R.string.indefinedKey))
            waitFor { if (shown(text(R.string.accept))) click(text(R.string.accept)); shown(text(R.string.key_issued_hint)) }
            val given = runBlocking { (user.graph.remoteDataSourceMDE.getChildKeysAwa("2001", "AWA0001").first() as Result.Success).data }
            // The stored end is the all-zero date the other tests call NO_EXPIRY, so the hour
            // chosen while the limit was on was dropped.
            assertEquals("0000-00-00 00:00:00", given.single { it.phoneNumber == "7$child" }.expirationDate)
        }
    }

    /** The panel's key, in the app's database as the key list's update would put it, and its form for giving a key. */
    private fun openPanelIssueForm() = with(screens) {
        // Blocks for at most 20 s; withTimeout throws if no successful emission holding an AWA key
        // arrives in that time.
        runBlocking {
            withTimeout(20_000) {
                GetKeysUseCase(user.graph.keyRepository)(shouldFetch = true, isAwaKey = true)
                    .filterIsInstance<Resource.Success<List<Key>>>().first { it.data.any { k -> k.isAwaKey } }
            }
        }
        // Runs only after the key is stored, so the settings list can show "Panel".
        openKeyManagement("Panel")
        click(text(R.string.issue_key))
        // The Accept button showing is taken as the sign that the form is ready.
        waitFor(text(R.string.accept))
    }
}
