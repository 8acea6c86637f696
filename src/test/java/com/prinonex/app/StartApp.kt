package com.prinonex.app

import android.app.Activity
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import com.prinonex.core.Backend
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The start command (README, "Starting the app"), not a test: the stand-in server up, then the app started as a
 * phone's launcher starts it (Robolectric makes MainApplication, the launcher intent opens MainActivity), and the
 * text of the screen it shows printed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class StartApp {
    @get:Rule val rule = createEmptyComposeRule()

    @Test
    fun start() {
        println("Stand-in server: ${Backend.url}")
        val app = RuntimeEnvironment.getApplication()
        ActivityScenario.launch<Activity>(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        rule.waitFor { rule.screenText().isNotEmpty() }
        rule.waitForIdle()
        println(rule.screenText().joinToString("\n", "----- screen -----\n", "\n------------------"))
    }
}
