/*
 * Shows an incoming panel call: the key's title once the view model's key LiveData holds a value,
 * the push message, and two buttons. Open starts the activity whose class name is
 * TRANSITION_TO_MAIN_ACTIVITY, passing uid as the extra "codeMp", then finishes this activity.
 * Cancel only finishes this activity. Both buttons reach the activity through LocalContext.
 */
package com.prinonex.key.ui.awaCall.screens

import android.app.Activity
import android.content.Intent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.asFlow
import com.prinonex.key.ui.awaCall.viewmodel.AwaCallViewModel
import com.prinonex.key.ui.notifications.card.TRANSITION_TO_MAIN_ACTIVITY
import com.prinonex.key.ui.theme.DarkTypography
import com.prinonex.key.ui.theme.gray
import com.prinonex.key.ui.theme.pink
import com.prinonex.key.ui.theme.white

/**
 * The panel's call: the key the panel belongs to, the address from the push, and Open / Cancel.
 * Open needs the key to be on this phone; it hands the panel's uid to the key list (extra
 * "codeMp", which takes a codeMp or a uid), which opens that key's door.
 */
@Composable
fun AwaCallScreen(
    viewModel: AwaCallViewModel,
    message: String,
    uid: String,
    pushId: String
) {
    val context = LocalContext.current
    // The LiveData is turned into a Flow once through remember and collected with null as the
    // starting value. The title stays hidden and Open stays disabled until a key arrives, and a
    // null posted later disables Open again.
    val key by remember { viewModel.key.asFlow() }.collectAsState(initial = null)

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        key?.let {
            Text(
                text = it.title,
                color = white,
                textAlign = TextAlign.Center,
                style = DarkTypography.h2
            )
        }
        // The message is shown as given, whether or not the key has loaded.
        Text(
            text = message,
            modifier = Modifier.padding(top = 16.dp),
            color = white,
            textAlign = TextAlign.Center,
            style = DarkTypography.h3
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 48.dp),
            horizontalArrangement = Arrangement.SpaceEvenly
        ) {
            // Class.forName resolves the target activity from a string at click time, and a name
            // that can't be found throws ClassNotFoundException inside onClick. SINGLE_TOP with
            // CLEAR_TOP closes any activities above an existing instance of that activity and
            // delivers the intent to that instance instead of creating a new one.
            Button(
                onClick = {
                    val intent = Intent(context, Class.forName(TRANSITION_TO_MAIN_ACTIVITY))
                    intent.putExtra("codeMp", uid)
                    intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
                    context.startActivity(intent)
                    (context as? Activity)?.finish()
                },
                enabled = key != null,
                colors = ButtonDefaults.buttonColors(backgroundColor = pink),
                content = ComposableSingletonsAwaCallScreenKt.lambda_1
            )
            // If the composition's context is not an Activity, the safe cast yields null and
            // neither button finishes anything.
            Button(
                onClick = { (context as? Activity)?.finish() },
                colors = ButtonDefaults.buttonColors(backgroundColor = gray),
                content = ComposableSingletonsAwaCallScreenKt.lambda_2
            )
        }
    }
}
