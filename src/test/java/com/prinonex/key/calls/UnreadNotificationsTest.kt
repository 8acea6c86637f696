package com.prinonex.key.calls

import android.os.Looper
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import com.prinonex.core.SignedInUser
import com.prinonex.core.data.Result
import com.prinonex.ip_smd.activity.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** On launch the app pulls the pushes it missed, stores them and tells the server it has them. */
@RunWith(RobolectricTestRunner::class)
class UnreadNotificationsTest {
    @get:Rule(order = 0) val user = SignedInUser(CallTestSupport.nextPhone())
    // The user has loaded the notification history before (the notification centre does that once).
    @get:Rule(order = 1) val historyLoaded = object : ExternalResource() {
        override fun before() = user.graph.userManager.getAllNotifications(true)
    }
    @get:Rule(order = 2) val rule = createAndroidComposeRule<MainActivity>()

    private fun unread() = runBlocking {
        (user.graph.remoteDataSourceLServers.getUnreadNotification() as Result.Success).data.data!!.list!!
    }

    @Test fun launchStoresAndAcknowledgesUnread() {
        val local = user.graph.localDataSource
        rule.waitUntil(20_000) {
            shadowOf(Looper.getMainLooper()).idle()
            local.getNotifications().size == 2 && unread().isEmpty()
        }
        assertEquals(mapOf(1 to "textPush", 2 to "pdf"), local.getNotifications().associate { it.id to it.type })
    }
}
