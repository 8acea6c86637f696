/*
 * Shows a support contact screen and turns each contact button into an outgoing intent.
 * SupportScreen wraps a Scaffold that supplies the top bar and the content padding.
 * HelperDetailView lays out an intro text, four contact buttons and a back button inside that
 * padding. Three buttons pass a URI to actionViewIntent, which opens whatever app handles it or
 * shows a toast on failure. The call button goes through dialPhoneNumber, which opens the dialer
 * only when some app resolves the intent, and NUMBER is the one value the WhatsApp, Viber and
 * phone URIs share.
 */
package com.prinonex.key.ui.logout.support

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.Icon
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.sp
import com.prinonex.key.ui.theme.black
import com.prinonex.key.ui.theme.darkBlue
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import com.prinonex.key.R
import com.prinonex.login.ui.utils.UniversalTopBar
import com.prinonex.key.ui.theme.background
import com.prinonex.key.ui.theme.DarkTypography
import com.prinonex.key.ui.theme.telegramButton
import com.prinonex.key.ui.theme.viberButton
import com.prinonex.key.ui.theme.whatsappButton
import com.prinonex.key.ui.theme.white
import com.prinonex.key.ui.theme.yellowButton

/**
 * Stored as digits only with no leading plus: the WhatsApp and Viber URIs insert it as is, and
 * dialPhoneNumber adds the plus itself, so a plus stored here would appear twice in the tel URI.
 */
private const val NUMBER = "70000000000"

/**
 * Entry composable for the support route; it takes the NavController so that both the top bar and
 * the back button can leave the screen.
 */
@Composable
fun SupportScreen(navController: NavController) {
    // The Surface and the Scaffold paint the same background colour, so no other colour shows
    // around or behind the content.
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = background
    ) {
        // The bottom bar slot is empty, so the bottom padding passed to the content holds no bar
        // height.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = { UniversalTopBar(navController, stringResource(R.string.tech_corner)) },
            bottomBar = { },
            containerColor = background
        ) { paddingValues ->
            HelperDetailView(navController, paddingValues)
        }
    }
}

/**
 * Builds the body of the screen. It applies only the top and bottom parts of the Scaffold padding
 * and leaves the horizontal spacing to the fixed 12 dp paddings of the rows and buttons below.
 */
@Composable
internal fun HelperDetailView(controller: NavController, values: PaddingValues) {
    // Read once during composition because the onClick lambdas are not composable and cannot read
    // LocalContext themselves; they capture this value instead.
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                top = values.calculateTopPadding(),
                bottom = values.calculateBottomPadding()
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Holds the text and the contact buttons. Its 40 dp top padding separates them from the
        // top bar, and it sizes to its content, so the last Row can take the rest of the height.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 40.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Start and end padding keep long text off the screen edges, and centred alignment
            // centres each wrapped line.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 12.dp, end = 12.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = context.getString(R.string.support_text),
                    color = white,
                    textAlign = TextAlign.Center,
                    style = DarkTypography.body1
                )
            }
            Row(
                Modifier,
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                Column(
                    Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The labels set their own colours, so the transparent content colour shows
                    // nowhere. The disabled colours match the enabled ones, so the look does not
                    // change with the enabled state.
                    Button(
                        onClick = {
                            actionViewIntent("https://t.me/example_support", context)
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 12.dp, end = 12.dp, top = 12.dp),
                        shape = RoundedCornerShape(12.dp),
                        colors = ButtonColors(
                            containerColor = telegramButton,
                            contentColor = Color.Transparent,
                            disabledContainerColor = telegramButton,
                            disabledContentColor = Color.Transparent
                        )
                    ) {
                        // Inside each button the icon sits at the start and the label fills the
                        // remaining width with centred text, so the label is centred in the space
                        // to the right of the icon, not across the whole button.
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The tint recolours the whole drawable white, whatever colours the
                            // drawable itself contains.
                            Icon(painterResource(R.drawable.ic_telegram_24),
                                contentDescription = "Telegram",
                                tint = white
                            )
                            // A Row without weights measures its children in order, so the icon
                            // takes its width first and fillMaxWidth here gets only what is left.
                            Text(text = LocalContext.current.getString(
                                        R.string.telegram
                                ),
                                modifier = Modifier.fillMaxWidth(1f),
                                color = black,
                                textAlign = TextAlign.Center,
                                style = DarkTypography.body1
                            )
                        }
                    }
                    // Only the Telegram button has a top padding. This button and the ones after
                    // it have none, so they sit directly under each other.
                    Button(
                        onClick = {
                            actionViewIntent("https://api.whatsapp.com/send?phone=${NUMBER}", context)
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 12.dp, end = 12.dp),
                        shape = RoundedCornerShape(12.dp),
                        colors = ButtonColors(
                            containerColor = whatsappButton,
                            contentColor = Color.Transparent,
                            disabledContainerColor = whatsappButton,
                            disabledContentColor = Color.Transparent
                        )
                    ) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Icon(painterResource(R.drawable.ic_whatsapp_24),
                                contentDescription = "WhatsApp",
                                tint = white
                            )
                            Text(text = LocalContext.current.getString(
                                        R.string.whatsapp
                                ),
                                modifier = Modifier.fillMaxWidth(1f),
                                color = black,
                                textAlign = TextAlign.Center,
                                style = DarkTypography.body1
                            )
                        }
                    }
                    // The URI uses the viber scheme rather than a web link, so it opens only if an
                    // installed app is registered for that scheme. Otherwise startActivity throws
                    // and actionViewIntent shows the toast.
                    Button(
                        onClick = {
                            actionViewIntent("viber://chat?number=${NUMBER}", context)
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 12.dp, end = 12.dp),
                        shape = RoundedCornerShape(12.dp),
                        colors = ButtonColors(
                            containerColor = viberButton,
                            contentColor = Color.Transparent,
                            disabledContainerColor = viberButton,
                            disabledContentColor = Color.Transparent
                        )
                    ) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Icon(painterResource(R.drawable.ic_viber_24),
                                contentDescription = "Viber",
                                tint = white
                            )
                            // This is the only one of the four labels that is white instead of
                            // black; the colour is set here and not through the button's content
                            // colour.
                            Text(text = LocalContext.current.getString(
                                        R.string.viber
                                ),
                                modifier = Modifier.fillMaxWidth(1f),
                                color = white,
                                textAlign = TextAlign.Center,
                                style = DarkTypography.body1
                            )
                        }
                    }
                    // The call button is the only contact button that does not go through
                    // actionViewIntent, so when no dialer is found no toast is shown.
                    Button(
                        onClick = {
                            dialPhoneNumber(context)
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 12.dp, end = 12.dp),
                        shape = RoundedCornerShape(12.dp),
                        colors = ButtonColors(
                            containerColor = yellowButton,
                            contentColor = Color.Transparent,
                            disabledContainerColor = yellowButton,
                            disabledContentColor = Color.Transparent
                        )
                    ) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // On the yellow container the icon is tinted dark blue rather than
                            // white like the other three icons.
                            Icon(painterResource(R.drawable.ic_support_logo),
                                contentDescription = "Call to support",
                                tint = darkBlue
                            )
                            Text(text = LocalContext.current.getString(
                                        R.string.call_us
                                ),
                                modifier = Modifier.fillMaxWidth(1f),
                                color = black,
                                textAlign = TextAlign.Center,
                                style = DarkTypography.body1
                            )
                        }
                    }
                }
            }
        }
        // weight(1f) gives this Row all the height the outer Column has left after the contact
        // block. Alignment.Bottom then pushes the back button to the bottom of that space, 30 dp
        // above the Scaffold's bottom padding.
        Row(
            modifier = Modifier
                .weight(1f),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Bottom
        ) {
            // Uses the controller passed down from SupportScreen, so the back stack decides which
            // destination the user returns to, not this screen.
            Button(
                onClick = {
                    controller.navigateUp()
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 12.dp, end = 12.dp, bottom = 30.dp),
                shape = RoundedCornerShape(12.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = white
                )
            ) {
                // The label takes the screen background colour on a white container, which inverts
                // the colours of the screen around it.
                Text(text = stringResource(
                            id = R.string.back
                    ),
                    color = background,
                    fontSize = 15.sp
                )
            }
        }
    }
}

/**
 * Opens any URI with ACTION_VIEW and lets the system choose the handling app, so a web link can
 * open in a browser or messenger app and the viber scheme opens in the app registered for it.
 */
private fun actionViewIntent(uriString: String, context: Context) {
    try {
        val i = Intent(Intent.ACTION_VIEW)
        i.setData(Uri.parse(uriString))
        context.startActivity(i)
    } catch (E: Exception) {// ловим исключение
        // Any exception from building or starting the intent ends up here, most often when no
        // installed app handles the URI. The user sees a short toast and the screen stays as it
        // was.
        Toast.makeText(context, context.getString(R.string.messenger_not_available), Toast.LENGTH_SHORT).show()
    }
}

/**
 * Opens the dialer with the number filled in. ACTION_DIAL does not place the call, so no call
 * permission is needed.
 */
private fun dialPhoneNumber(context: Context) {
    val intent = Intent(Intent.ACTION_DIAL)
    intent.setData(Uri.parse("tel:+${NUMBER}"))
    // When no activity resolves the intent, nothing happens and no message is shown, unlike in
    // actionViewIntent.
    if (intent.resolveActivity(context.packageManager) != null) {
        ContextCompat.startActivity(context, intent, null)
    }
}
