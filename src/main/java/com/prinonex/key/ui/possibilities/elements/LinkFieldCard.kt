/*
 * Shows a link as read-only text in a rounded card, with two icon buttons beside it that copy it
 * to the clipboard or share it through the system share sheet. Both buttons act on the same link
 * parameter. The context and clipboard manager are read from composition locals when the card
 * composes, and the click handlers use them later.
 */
package com.prinonex.key.ui.possibilities.elements

import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import com.prinonex.key.R
import com.prinonex.key.ui.theme.black
import com.prinonex.key.ui.theme.shape
import com.prinonex.key.ui.theme.white
import com.prinonex.key.ui.theme.whiteBlend

@Composable
fun LinkFieldCard(link: String = "https://ya.ru") {
    // The context is needed only to start the share chooser activity.
    val context = LocalContext.current
    val myClipboardManager = LocalClipboardManager.current

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(whiteBlend, shape.medium)
            .padding(10.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Because enabled is false, the field ignores input and draws with its disabled colors, so
        // only the disabled text and container colors are set. The 0.85f width leaves the
        // remaining 15% of the row to the button column.
        TextField(
            modifier = Modifier
                .height(100.dp)
                .fillMaxWidth(0.85f),
            value = link,
            enabled = false,
            readOnly = true,
            shape = shape.medium,
            colors = TextFieldDefaults.colors(
                disabledTextColor = black,
                disabledContainerColor = white,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                disabledIndicatorColor = Color.Transparent
            ),
            onValueChange = {}
        )

        // Stacks the copy and share buttons vertically to the right of the field.
        Column(Modifier, Arrangement.Center, Alignment.Start)
        {
            // setText takes an AnnotatedString, so the plain link is wrapped first.
            IconButton(
                onClick = {
                    val clip = AnnotatedString(link)
                    myClipboardManager.setText(clip)
                },
                content = {
                    Icon(
                        ImageVector.vectorResource(id = R.drawable.ic_copy_link),
                        contentDescription = "",
                    )
                }
            )

            // Sends the link as plain text through ACTION_SEND, and createChooser makes the system
            // show an app picker on every tap.
            IconButton(
                onClick = {
                    val intent = Intent(Intent.ACTION_SEND)
                    intent.putExtra(Intent.EXTRA_TEXT, link)
                    intent.type = "text/plain"
                    context.startActivity(Intent.createChooser(intent, "Share To:"))
                },
                content = {
                    Icon(
                        ImageVector.vectorResource(id = R.drawable.ic_share_link),
                        contentDescription = ""
                    )
                }
            )
        }
    }
}
