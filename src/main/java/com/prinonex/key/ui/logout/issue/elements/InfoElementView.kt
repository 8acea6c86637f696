/*
 * Renders one info row: an icon tinted pink, and beside it the caller's text above an underlined,
 * tappable "detailed" label. Tapping the label opens the link through the composition's URI
 * handler, or shows a long toast when the link is empty. Both the handler and the context are read
 * from composition locals when the composable runs, and the click lambda then uses them.
 */
package com.prinonex.key.ui.logout.issue.elements

import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.prinonex.key.R
import com.prinonex.key.ui.theme.black
import com.prinonex.key.ui.theme.pink

/**
 * Only iconRes is required and it must name a drawable; a caller that passes just an icon gets the
 * default text and link.
 */
@Composable
fun KeyInfoElementView(
    @DrawableRes iconRes: Int,
    text: String = "Интернет для этого домофона предоставляет “Провайдер”",
    link: String = "https://www.google.com/"
) {
    // These locals are captured here because the click lambda is not composable and cannot read
    // them itself.
    val uriHandler = LocalUriHandler.current
    val context = LocalContext.current

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(10.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With a null contentDescription, accessibility services skip the icon and rely on the
        // text next to it.
        Icon(
            painter = painterResource(iconRes),
            contentDescription = null,
            tint = pink
        )
        // The start padding keeps the text 10dp from the icon, and SpaceBetween on the Row places
        // any leftover width between the two.
        Column(
            modifier = Modifier
                .padding(start = 10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = text,
                modifier = Modifier
                    .padding(bottom = 7.dp),
                color = black
            )
            Text(
                text = stringResource(R.string.detailed),
                modifier = Modifier
                    .clickable {
                        // An empty link cannot be opened, so the user is told the address is invalid
                        if (link != "") {
                            // Only the exact empty string takes the toast branch; any other value,
                            // even whitespace, goes to the handler.
                            uriHandler.openUri(link)
                        } else {
                            Toast.makeText(
                                context,
                                context.getText(R.string.addressIsInvalid),
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    },
                color = Color(0xFF64B5F6),
                fontSize = 15.sp,
                textDecoration = TextDecoration.Underline
            )
        }
    }
}
