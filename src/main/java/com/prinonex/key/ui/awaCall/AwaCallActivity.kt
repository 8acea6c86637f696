/*
 * Reads a uid, a message and a push id from the launching intent and shows the call screen
 * full-size on the theme background. One Hilt view model, scoped to this activity, loads the key
 * for the uid and reports the notification. The screen receives that same view model plus the
 * extras, with fallbacks for missing values.
 */
package com.prinonex.key.ui.awaCall

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import com.prinonex.key.R
import com.prinonex.key.ui.awaCall.screens.AwaCallScreen
import com.prinonex.key.ui.awaCall.viewmodel.AwaCallViewModel
import com.prinonex.key.ui.theme.background
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(ComponentActivity::class)
class AwaCallActivity : Hilt_AwaCallActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Extra keys are case-sensitive, so "uid", "Message" and "pushID" must match the sender
        // exactly; each may come back null.
        val uid = intent.getStringExtra("uid")
        val message = intent.getStringExtra("Message")
        val pushId = intent.getStringExtra("pushID")
        setContent {
            val awaCallViewModel = hiltViewModel<AwaCallViewModel>()
            // The Unit key makes this run once per composition, but a recreated activity composes
            // again, so the key lookup repeats while the saved-state check stops a second
            // notification report.
            LaunchedEffect(Unit) {
                uid?.let { awaCallViewModel.getKeyByUid(it) }
                // A missing pushID is still reported, as an empty string, once per fresh start.
                if (savedInstanceState == null) awaCallViewModel.emitGotNotification(pushId.orEmpty())
            }
            Surface(modifier = Modifier.fillMaxSize(), color = background) {
                // A null message falls back to the unknown-address string, and a null uid or push
                // id is passed as an empty string.
                AwaCallScreen(
                    viewModel = awaCallViewModel,
                    message ?: stringResource(R.string.unkown_address),
                    uid ?: "",
                    pushId ?: ""
                )
            }
        }
    }
}
