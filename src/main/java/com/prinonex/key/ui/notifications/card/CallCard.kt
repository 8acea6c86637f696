/*
 * Shows one call notification as a translucent card with a title, an address, a timestamp and a
 * button that opens the main activity. codeMp is read from the notification's JSON body on each
 * recomposition. A LaunchedEffect then asks the view model for the key and fills the title and
 * address states, so the card first draws empty text and redraws when those values arrive. The
 * button sends codeMp as an intent extra and then closes the hosting activity.
 */
package com.prinonex.key.ui.notifications.card

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.google.gson.Gson
import com.prinonex.core.data.remote.entity.lServersDto.ReceiveCallNotificationDto
import com.prinonex.core.domain.entity.Notification
import com.prinonex.key.ui.notifications.viewmodel.NotificationCenterViewModel
import com.prinonex.key.ui.theme.black
import com.prinonex.key.ui.theme.cutCornerShape
import com.prinonex.key.ui.theme.gray
import com.prinonex.key.ui.theme.LightTypography
import com.prinonex.key.ui.theme.whiteBlend

const val TRANSITION_TO_MAIN_ACTIVITY = "com.prinonex.ip_smd.activity.MainActivity"

@Composable
fun SetCallCard(notification: Notification, viewModel: NotificationCenterViewModel) {

    val context = LocalContext.current
    // The cast throws ClassCastException unless the card is hosted by a ComponentActivity; the
    // activity is needed later so it can be finished after navigating.
    val activity = context as ComponentActivity

    // Remembered so that the values written by the effect survive recomposition; the text stays
    // empty until the effect has run.
    val title = remember {
        mutableStateOf("")
    }

    val address = remember {
        mutableStateOf("")
    }

    // This is not remembered, so the body is parsed again on every recomposition; a body that is
    // not valid JSON makes Gson throw here, and a body without the field leaves codeMp null.
    val codeMp = Gson().fromJson(
        notification.body,
        ReceiveCallNotificationDto::class.java
    ).codeMp

    // Keyed on the notification, so the block runs again only when a different notification is
    // passed in; a null codeMp is passed as an empty string, and a missing field is shown as
    // "undefined".
    LaunchedEffect(key1 = notification) {
        viewModel.getKeyByCodeMp(codeMp ?: "")
        title.value = viewModel.getCallData(notification.body, "title") ?: "undefined"
        address.value = viewModel.getCallData(notification.body, "address") ?: "undefined"
    }

    Surface(
        modifier = Modifier
            .alpha(0.85f)
            .fillMaxWidth(),
        shape = cutCornerShape.medium,
        color = whiteBlend
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .alpha(0.85f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 10.dp, top = 10.dp, end = 10.dp, bottom = 5.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ){
                Text(text = title.value, color = black, textAlign = TextAlign.Start, style = LightTypography.h3)
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 10.dp, end = 10.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ){
                Text(text = address.value, color = black, textAlign = TextAlign.Start, style = LightTypography.body2)
            }
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 5.dp, end = 5.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.End
            ){
                // Date and time are joined with a single space, for example a date plus " " plus a
                // time.
                Text(text = notification.date + " " + notification.time, color = gray, textAlign = TextAlign.End, style = LightTypography.body2)
            }
            Column(
                modifier = Modifier
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                HorizontalDivider(color = gray, thickness = 1.dp)
                // The button is disabled when codeMp is null, so the intent never carries a null
                // extra. SINGLE_TOP with CLEAR_TOP reuses an existing instance and removes the
                // activities above it, and finish() then closes this screen. Class.forName throws
                // if that class is not in the app.
                TextButton(
                    modifier = Modifier,
                    onClick = {
                        val intent = Intent(context, Class.forName("com.prinonex.ip_smd.activity.MainActivity"))
                        intent.putExtra("codeMp", codeMp)
                        intent.flags =
                            Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
                        context.startActivity(intent)
                        activity.finish()
                    },
                    enabled = codeMp != null,
                    content = ComposableSingletonsCallCardKt.`lambda-1`
                )
            }
        }
    }
}
