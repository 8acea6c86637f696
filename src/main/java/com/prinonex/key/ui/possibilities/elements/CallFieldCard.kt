/*
 * Shows a code in bold above a hint built from codeMp and address, inside a bordered, rounded box,
 * with two icon buttons beside it. The first button copies the code to the clipboard, and the
 * second sends it as plain text through the system share chooser. Context and clipboard are read
 * once per composition and used later by the click handlers; the buttons act on code alone, never
 * on the hint.
 */
package com.prinonex.key.ui.possibilities.elements

import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.prinonex.key.R
import com.prinonex.key.ui.theme.black
import com.prinonex.key.ui.theme.gray
import com.prinonex.key.ui.theme.shape
import com.prinonex.key.ui.theme.whiteBlend

/**
 * The code parameter has a default, so callers may omit it. codeMp and address are passed in that
 * order as the two format arguments of number_call_hint.
 */
@Composable
fun CallFieldCard(
    code: String= "76666666666",
    codeMp: String,
    address:String
) {
    // Composition locals can only be read in composable scope, so both are captured here for the
    // onClick lambdas, which run outside composition.
    val context = LocalContext.current
    val clipboardManager = LocalClipboardManager.current

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = whiteBlend, shape = shape.medium)
            .padding(
                vertical = 10.dp,
                horizontal = 10.dp,
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The fixed 160dp height with verticalScroll makes a long hint scroll inside the box
        // instead of growing the card. Width 0.85f leaves the rest of the row for the button
        // column. Modifiers placed after clip, such as the tinted background and the scrolled
        // content, are confined to the rounded shape.
        Column(
            modifier = Modifier
                .border(1.dp, gray, shape.large)
                .height(160.dp)
                .fillMaxWidth(0.85f)
                .clip(shape.large)
                .background(MaterialTheme.colors.onSurface.copy(alpha = 0.05f))
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                modifier = Modifier.padding(start = 20.dp, end = 5.dp, top = 20.dp, bottom = 0.dp),
                text = code,
                fontSize = 16.sp,
                color = black,
                fontWeight = FontWeight.W700,
            )
            // The resource string must accept two format arguments, or the formatting call fails
            // at runtime.
            Text(
                modifier = Modifier.padding(start = 20.dp, end = 20.dp, top = 10.dp, bottom = 10.dp),
                text = stringResource(id = R.string.number_call_hint, codeMp, address),
                fontSize = 16.sp,
                color = gray,
                fontWeight = FontWeight.Bold,
            )
        }
        Column(
            modifier = Modifier.padding(start = 8.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            // Copies only the code; the hint text is never put on the clipboard.
            IconButton(
                onClick = {
                    clipboardManager.setText(AnnotatedString(code))
                }
            ) {
                // Color.Unspecified keeps the drawable's own colors instead of applying the
                // content color.
                Icon(
                    painter = painterResource(id = R.drawable.ic_copy_text),
                    contentDescription = null,
                    tint = Color.Unspecified
                )
            }
            IconButton(
                onClick = {
                    val sendIntent: Intent = Intent().apply {
                        action = Intent.ACTION_SEND
                        putExtra(Intent.EXTRA_TEXT, code)
                        type = "text/plain"
                    }
                    val shareIntent = Intent.createChooser(sendIntent, "Share To:")
                    context.startActivity(shareIntent)
                }
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.share),
                    contentDescription = null,
                    tint = Color.Unspecified
                )
            }
        }
    }
}
