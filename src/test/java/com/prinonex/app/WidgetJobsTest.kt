/*
 * Tests the door widget on Robolectric's app-widget host, and KeySelectionView, which chooses its
 * key. Each test places a widget by id through WidgetHost, which binds it, sends its update and
 * waits for its first views. The test then sends a key choice as an update broadcast or taps the
 * widget. Last it reads the widget's texts, its bitmap, the activity it started, or its Glance
 * state. Every test uses its own widget id and its own signed-in number.
 */
package com.prinonex.app

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.datastore.preferences.core.Preferences
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.state.getAppWidgetState
import androidx.glance.state.PreferencesGlanceStateDefinition
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.toRoute
import androidx.test.core.app.ActivityScenario
import com.prinonex.ip_smd.R
import com.prinonex.ip_smd.activity.MainActivity
import com.prinonex.key.nav.openDoorNavigations.SuccessfulOpenDoorScreenNav
import com.prinonex.widget.ui.KeySelectionView
import com.prinonex.widget.utils.KEY_CODE_KEY
import com.prinonex.widget.utils.KEY_COLOR
import com.prinonex.widget.utils.KEY_TITLE
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The door widget on Robolectric's app-widget host, and the door it opens (no Compose test rule: see [idleUntil]). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WidgetJobsTest {
    @get:Rule val user = User(
        "theTileShowsTheChosenKeysTitleAndColour" to "9108000101",
        "tappingTheTileOpensThatDoor" to "9108000102",
        "aWidgetWithNoKeyAsksForOne" to "9108000103",
    )

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Built when the test instance is made, before User's rule runs, so this test's WorkManager is
     * set before sign-in.
     */
    private val host = WidgetHost(app)

    /** The update that KeySelectionView sends when a key is chosen for the widget [id]. */
    private fun choose(id: Int, title: String, color: String, codeKey: String) = app.sendBroadcast(
        Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(app.packageName).putExtra("title", title)
            .putExtra("color", color).putExtra("codeKey", codeKey).putExtra("glanceId", "AppWidgetId(appWidgetId=$id)")
    )

    @Test
    fun theTileShowsTheChosenKeysTitleAndColour() {
        host.place(3)
        choose(3, "Front door", "#FF5733", "1001")

        idleUntil { "Front door" in host.texts(3) }
        // The first ImageView is the tile; NATIVE graphics mode gives its bitmap real pixels, and
        // the centre pixel must equal the chosen colour exactly.
        val tile = (host.views(3).filterIsInstance<ImageView>().first().drawable as BitmapDrawable).bitmap
        assertEquals(Color.parseColor("#FF5733"), tile.getPixel(tile.width / 2, tile.height / 2))
    }

    @Test
    fun tappingTheTileOpensThatDoor() {
        host.place(4)
        choose(4, "Front door", "#FF5733", "1001")
        idleUntil { "Front door" in host.texts(4) }

        // The one clickable view is tapped. Robolectric records the activity this starts without
        // running it, so the test reads the intent and launches it itself.
        host.tap(4)

        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        val started = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, started.component!!.className)
        assertEquals("1001", started.getStringExtra("codeKey"))
        val main = ActivityScenario.launch<MainActivity>(started)
        // Up to 20 s for MainActivity to turn the codeKey extra into the successful-open route for
        // the same key.
        idleUntil(20_000) { main.backStackEntry().destination.hasRoute<SuccessfulOpenDoorScreenNav>() }
        assertEquals("1001", main.backStackEntry().toRoute<SuccessfulOpenDoorScreenNav>().codeKey)
    }

    @Test
    fun aWidgetWithNoKeyAsksForOne() {
        host.place(5)

        // Read right after place, which already waited for the first views: with no key, the texts
        // are exactly the prompt and then the choose label.
        assertEquals(listOf(app.getString(R.string.select_key), app.getString(R.string.choose)), host.texts(5))
    }
}

/** Choosing the widget's key in KeySelectionView. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class WidgetKeySelectionTest {
    /**
     * User signs in first; the empty Compose rule is used only for waiting on KeySelectionView's
     * screen.
     */
    @get:Rule(order = 0) val user = User("choosingAKeyStoresItInTheWidgetsState" to "9108000111")
    @get:Rule(order = 1) val rule = createEmptyComposeRule()

    private val app = RuntimeEnvironment.getApplication()
    private val host = WidgetHost(app)

    @Test
    fun choosingAKeyStoresItInTheWidgetsState() {
        host.place(6)
        // A tap on a widget with no key records a start of KeySelectionView, which is launched
        // from that recorded intent.
        host.tap(6)
        lateinit var selection: KeySelectionView
        ActivityScenario.launch<KeySelectionView>(shadowOf(app).nextStartedActivity).onActivity { selection = it }
        rule.waitFor { "Yard gate" in rule.screenText() }
        assertTrue("Front door" in rule.screenText())

        // Choosing the key must update the widget's texts, store the key's title, colour and code
        // in the widget's Glance preferences, and finish the selection activity.
        rule.onNodeWithText("Yard gate").performClick()

        idleUntil { "Yard gate" in host.texts(6) }
        val state = runBlocking {
            // getGlanceIdBy turns platform widget id 6 into the Glance id that the widget's state
            // is stored under.
            getAppWidgetState<Preferences>(app, PreferencesGlanceStateDefinition, GlanceAppWidgetManager(app).getGlanceIdBy(6))
        }
        assertEquals(listOf("Yard gate", "#3366CC", "1002"), listOf(state[KEY_TITLE], state[KEY_COLOR], state[KEY_CODE_KEY]))
        assertTrue(selection.isFinishing)
    }
}
