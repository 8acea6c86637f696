/*
 * Renders one notification as a card whose body the view model parses into text-link push data.
 * When parsing succeeds, the card shows a title, a text and a tappable underlined link. The date
 * and time, a divider and a bottom button are shown in every case. Both the inline link and the
 * button open the address through the Compose URI handler, and any exception shows a short toast
 * instead. The button's label and target come from two locals that are only filled during the
 * parse step.
 */
package com.prinonex.key.ui.notifications.card

import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Divider
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.prinonex.core.domain.entity.Notification
import com.prinonex.key.R
import com.prinonex.key.ui.notifications.viewmodel.NotificationCenterViewModel
import com.prinonex.key.ui.theme.black
import com.prinonex.key.ui.theme.colorTextLink
import com.prinonex.key.ui.theme.cutCornerShape
import com.prinonex.key.ui.theme.gray
import com.prinonex.key.ui.theme.LightTypography
import com.prinonex.key.ui.theme.pink
import com.prinonex.key.ui.theme.whiteBlend

@Composable
fun SetTextLinkCard(
    notification: Notification,
    viewModel: NotificationCenterViewModel
) {
    val context = LocalContext.current
    // Plain locals, not remembered state, reset to empty on each recomposition; Column runs its
    // content inline, so they are assigned before the button below reads them, and its click
    // lambda sees the value assigned last.
    var textLink = ""
    var link = ""
    val uriHandler = LocalUriHandler.current
    Surface(
        modifier = Modifier
            .padding(top = 10.dp).alpha(0.85f),
        shape = cutCornerShape.medium,
        color = whiteBlend,
        content = {
            Column(
                modifier = Modifier
                    .fillMaxWidth().padding(start = 10.dp, end = 10.dp, bottom = 7.dp, top = 10.dp)
                    .alpha(0.85f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                val textLinkPushData = viewModel.getTextLinkPushData(notification.body)
                if (textLinkPushData != null) {
                    // Null or empty linkText falls back to the localized followTheLink string; for
                    // example, "" gives the resource text and "Open" stays "Open".
                    textLink = if (textLinkPushData.linkText == null || textLinkPushData.linkText == "") {
                        stringResource(R.string.followTheLink)
                    } else textLinkPushData.linkText.toString()
                    // A null link becomes an empty string, which the button then passes to
                    // openUri.
                    link = textLinkPushData.link ?: ""
                    // The variable s is reused for both the title and the body text; a null title
                    // falls back to the photo_notification_title string.
                    var s =
                        textLinkPushData.title ?: stringResource(
                            R.string.photo_notification_title
                        )
                    Text(
                        text = s,
                        color = black,
                        textAlign = TextAlign.Start,
                        style = LightTypography.h3
                    )
                    s = textLinkPushData.text ?: ""
                    Text(
                        text = s,
                        color = black,
                        textAlign = TextAlign.Start,
                        style = LightTypography.body2
                    )
                    Spacer(modifier = Modifier.padding(5.dp))
                    Text(
                        text = textLinkPushData.link ?: "",
                        modifier = Modifier.clickable(onClick = {
                            try {
                                // This handler reads the link from the push data directly rather
                                // than from the local link; after the assignment above, both hold
                                // the same value.
                                uriHandler.openUri(textLinkPushData.link ?: "")
                            } catch (e: Exception) {
                                // context.getString is used here because stringResource is
                                // composable and cannot run inside a click lambda.
                                val text = context.getString(R.string.link_error)
                                Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
                            }
                        }),
                        color = colorTextLink,
                        textAlign = TextAlign.Start,
                        textDecoration = TextDecoration.Underline,
                        style = LightTypography.body2
                    )
                }
                // Shown whether or not parsing succeeded, right-aligned, as date and time joined
                // by one space.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(1.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.End
                ) {
                    Text(
                        text = notification.date + " " + notification.time,
                        color = gray,
                        textAlign = TextAlign.End,
                        style = LightTypography.body2
                    )
                }
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The divider and button are always composed; when the push data is null, the
                    // button has an empty label and its target is "".
                    Divider(color = gray, thickness = 1.dp)
                    TextButton(
                        onClick = {
                            try {
                                // Any Exception is caught, such as when no app can handle the
                                // address, and the link_error toast is shown so the tap does not
                                // crash the screen.
                                uriHandler.openUri(link)
                            } catch (e: Exception) {
                                val text = context.getString(R.string.link_error)
                                Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
                            }
                        },
                        content = {
                            Text(text = textLink, color = pink)
                        }
                    )
                }
            }
        }
    )
}
