/*
 * Lets a user whose code did not arrive pick another way to get it. Each messenger button tells
 * the view model which channel was chosen and then tries to open that messenger's link; the SMS
 * button reports SMS and pops back instead. A last white button only pops back. The buttons come
 * from one list of MessengerItem values, drawn in order.
 */
package com.prinonex.login.ui.help.screen

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.prinonex.login.R
import com.prinonex.login.theme.background
import com.prinonex.login.theme.telegramButton
import com.prinonex.login.theme.viberButton
import com.prinonex.login.theme.whatsappButton
import com.prinonex.login.theme.white
import com.prinonex.login.ui.help.viewModel.TechnicalSupportViewModel
import com.prinonex.login.ui.utils.ACTION_TELEGRAM
import com.prinonex.login.ui.utils.ACTION_VIBER
import com.prinonex.login.ui.utils.ACTION_WHATSAPP
import com.prinonex.login.ui.utils.LoginTopBar
import com.prinonex.login.ui.utils.SMS
import com.prinonex.login.ui.utils.TELEGRAM
import com.prinonex.login.ui.utils.VIBER
import com.prinonex.login.ui.utils.WHATSAPP

/**
 * For a user whose code did not arrive: each messenger tells the server to send the code that way
 * and opens the messenger; SMS asks for the code by SMS again and goes back to the code screen.
 */
@Composable
fun TechnicalSupportScreen(navController: NavController, model: TechnicalSupportViewModel) {
    val context = LocalContext.current
    // sendMessenger runs before the link is opened, so the choice is reported even if nothing can
    // handle the link.
    fun open(messenger: String, link: String) {
        model.sendMessenger(messenger)
        // runCatching drops what startActivity throws, such as ActivityNotFoundException, and the
        // screen stays as it is; NEW_TASK lets the start work even when the context is not an
        // Activity.
        runCatching { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) }
    }
    // List order is screen order; each item gives a string and icon resource, button and text
    // colours, an optional border and its click action.
    val items = listOf(
        MessengerItem(R.string.whatsapp, R.drawable.ic_whatsapp_24, whatsappButton, white) { open(WHATSAPP, ACTION_WHATSAPP) },
        MessengerItem(R.string.viber, R.drawable.ic_viber_24, viberButton, white) { open(VIBER, ACTION_VIBER) },
        MessengerItem(R.string.telegram, R.drawable.ic_telegram_24, telegramButton, white) { open(TELEGRAM, ACTION_TELEGRAM) },
        MessengerItem(R.string.sms, R.drawable.ic_message_alt_fill_24, background, white, border = true) {
            // SMS opens no link: after reporting the choice, it returns to the previous back-stack
            // entry.
            model.sendMessenger(SMS)
            navController.popBackStack()
        }
    )
    Surface(modifier = Modifier.fillMaxSize(), color = background) {
        Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
            LoginTopBar(stringResource(R.string.choose_communication_method))
            // border, set only for SMS, draws a 1dp outline in the text colour, since that button
            // shares the screen's background colour.
            items.forEach { item ->
                Button(
                    onClick = item.onClick,
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                    shape = RoundedCornerShape(12.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = item.colorButton, contentColor = item.colorText),
                    border = if (item.border) BorderStroke(1.dp, item.colorText) else null
                ) {
                    // Color.Unspecified leaves the icon in its drawable's own colours instead of
                    // tinting it with the content colour.
                    Icon(painterResource(item.icon), contentDescription = null, tint = Color.Unspecified)
                    Spacer(Modifier.width(8.dp))
                    Text(stringResource(item.messenger))
                }
            }
            // Pops back like the SMS item but reports nothing to the view model.
            Button(
                onClick = { navController.popBackStack() },
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                shape = RoundedCornerShape(12.dp),
                colors = ButtonDefaults.buttonColors(containerColor = white),
                content = lambda_1
            )
        }
    }
}
