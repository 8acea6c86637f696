/*
 * Renders one notification as a card from a UniversalPushDto. Its HTML title, message and date are
 * parsed into styled text and stacked in a translucent cut-corner surface, followed by one text
 * button for each entry in the DTO's button list. When tapped, a button's action string chooses
 * what happens: its parameter is copied to the clipboard, opened as a URI (with a toast on
 * failure), or passed to the parent activity before the current activity finishes.
 */
package com.prinonex.key.ui.notifications.card

import android.content.Intent
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.prinonex.core.data.remote.entity.UniversalPushDto
import com.prinonex.key.R
import com.prinonex.key.ui.notifications.viewmodel.NotificationCenterViewModel
import com.prinonex.key.ui.theme.black
import com.prinonex.key.ui.theme.cutCornerShape
import com.prinonex.key.ui.theme.gray
import com.prinonex.key.ui.theme.grayDark
import com.prinonex.key.ui.theme.LightTypography
import com.prinonex.key.ui.theme.pink
import com.prinonex.key.ui.theme.whiteBlend
import com.prinonex.key.util.extensions.toColor

@Composable
fun SetUniversalTextCard(
    data: UniversalPushDto,
    viewModel: NotificationCenterViewModel,
    date: String,
    navController: NavController
) {
    val context = LocalContext.current
    val uriHandler = LocalUriHandler.current
    val clipboardManager = LocalClipboardManager.current
    // Precondition: data.text and its title, message and date must all be non-null, because each
    // !! throws a NullPointerException during composition otherwise.
    val title = AnnotatedString.fromHtml(data.text?.title!!)
    val message = AnnotatedString.fromHtml(data.text?.message!!)
    val dateIn = AnnotatedString.fromHtml(data.text?.date!!)
    // This cast throws a ClassCastException unless the composition is hosted directly by a
    // ComponentActivity; the OpenDoor action needs the activity to start its parent and finish
    // itself.
    val activity = (context as ComponentActivity)
    // Alpha is applied here and again on the inner Column, so the text is drawn at about 0.85 ×
    // 0.85 ≈ 0.72 opacity.
    Surface(
        modifier = Modifier
            .padding(top = 10.dp)
            .alpha(0.85f),
        shape = cutCornerShape.medium,
        color = whiteBlend, elevation = 0.dp
    ) {


        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 10.dp, top = 10.dp, end = 10.dp, bottom = 7.dp)
                .alpha(0.85f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = title, color = black,
                textAlign = TextAlign.Start,
                style = LightTypography.h3
            )

            Text(
                text = message, color = black,
                textAlign = TextAlign.Start,
                style = LightTypography.body2
            )

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 12.dp),
                verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.End
            ) {
                Text(
                    text = dateIn, color = gray,
                    textAlign = TextAlign.End,
                    style = LightTypography.body2
                )
            }
            // A divider is drawn above every button, so even a single button is separated from the
            // date line.
            if (!data.buttons.isNullOrEmpty()) {
                for (index in 0 until data.buttons!!.size) {
                    HorizontalDivider(
                        modifier = Modifier.fillMaxWidth(),
                        thickness = 1.dp,
                        color = grayDark
                    )
                    // If an element of the list is null, break stops the loop and none of the
                    // later buttons are rendered.
                    val curButton = data.buttons?.get(index) ?: break
                    TextButton(
                        onClick = {
                            when {
                                // Actions are compared as exact, case-sensitive strings, and an
                                // action matching none of the three branches does nothing on tap.
                                curButton.action == "copy" -> {
                                    val clip = AnnotatedString(
                                        text = curButton.parameter!!
                                    )
                                    clipboardManager.setText(clip)
                                }
                                curButton.action == "openLink" -> {
                                    try {
                                        // openUri throws when no app can handle the URI, and that
                                        // case is caught so the user sees a short toast instead of
                                        // a crash.
                                        uriHandler.openUri(curButton.parameter!!)
                                    } catch (e: java.lang.Exception) {
                                        Toast.makeText(context, context.getString(R.string.link_error), Toast.LENGTH_SHORT).show()
                                    }
                                }
                                curButton.action == "OpenDoor" -> {
                                    // parentActivityIntent comes from the activity's declared
                                    // parent, and !! throws if none is declared. The parameter
                                    // travels under the extra key "codeMp", and finish removes
                                    // this activity after the parent is started.
                                    val intent = activity.parentActivityIntent
                                    intent!!.putExtra("codeMp", curButton.parameter)
                                    activity.startActivity(intent)
                                    activity.finish()
                                }
                            }
                        },
                        modifier =
                        Modifier
                            .fillMaxWidth()
                            .align(Alignment.CenterHorizontally)
                    ) {
                        // A missing label shows as empty text, and a missing colour falls back to
                        // pink; otherwise the colour string is converted by toColor.
                        androidx.compose.material3.Text(
                           curButton.buttonText ?: "",
                            Modifier.fillMaxWidth(),
                            textAlign = TextAlign.Center,
                            color = curButton.buttonColor?.toColor() ?: pink
                        )
                    }
                    // The first button gets an extra divider when more follow, so three buttons
                    // render as divider, B0, divider, divider, B1, divider, B2.
                    if (index == 0 && data.buttons!!.size > 1)
                        HorizontalDivider(
                            modifier = Modifier.fillMaxWidth(),
                            thickness = 1.dp,
                            color = grayDark
                        )
                }
            }
        }
    }
}
