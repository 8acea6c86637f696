/*
 * Builds the key detail card in Compose as a vertical run of info rows. KeyInfoContent reads the
 * Key and chooses which rows to show: provider and dealer link rows only when the comma-separated
 * promo field names them, then a "detailed" link row, a location-code row and a room-number row,
 * with gray dividers between them. Each link row is drawn by KeyInfoElement. KeyInfoElement uses
 * makeAnnotatedString to style its tappable label and to tag the label with the URL, then reads
 * that tag back when the label is tapped to open the link.
 */
package com.prinonex.key.ui.detail.fragment.elements.cards

import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Home
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.prinonex.core.domain.entity.Key
import com.prinonex.key.R
import com.prinonex.key.ui.theme.black
import com.prinonex.key.ui.theme.gray

@Composable
fun KeyInfoContent(key: Key) {
    // Split on bare commas with no trimming, so only exact tokens count. For example
    // "provider,dealer" enables both rows, while "provider, dealer" yields " dealer" and the
    // dealer row is hidden. A null promo turns off both rows.
    val promo = key.promo?.split(",")

    if (promo?.contains("provider") == true) {
        // This is a plain let rather than ?.let, so it can receive null when provider or its
        // linkKey is missing. The null-safe emptiness check below filters that case out.
        key.provider?.linkKey.let {
            if (it?.isNotEmpty() == true) {
                KeyInfoElement(
                    R.drawable.ic_baseline_upload_fill_48,
                    stringResource(R.string.provider_text, key.provider?.title ?: ""),
                    it,
                )
            }
        }
    }

    // Unlike the provider row, this row draws its own divider above it, and only when it is
    // actually shown.
    if (promo?.contains("dealer") == true) {
        key.dealer?.linkKey.let {
            if (it?.isNotEmpty() == true) {
                Divider(thickness = 1.dp, color = gray)
                KeyInfoElement(
                    R.drawable.ic_baseline_home_48,
                    stringResource(R.string.dealer_text, key.dealer?.title ?: ""),
                    it
                )
            }
        }
    }

    if (key.link?.isNotEmpty() == true) {
        Divider(thickness = 1.dp, color = gray)
        KeyInfoElement(
            R.drawable.ic_baseline_file_dock_48,
            stringResource(R.string.detailed_text),
            key.link ?: ""
        )
    }

    // This divider is drawn even when codeMp is null. In that case two dividers can sit next to
    // each other with nothing between them.
    Divider(thickness = 1.dp, color = gray)
    // The code string is passed as a format argument into the location text resource.
    key.codeMp?.let {
        Row(
            Modifier
                .padding(horizontal = 6.dp, vertical = 10.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically) {
            Icon(
                painter = painterResource(id = R.drawable.ic_group),
                contentDescription = null,
            )

            Text(
                stringResource(id = R.string.code_location_this_key, it),
                modifier = Modifier
                    .padding(start = 10.dp, top = 5.dp, bottom = 10.dp),
                color = black
            )
        }
    }

    Divider(thickness = 1.dp, color = gray)
    // The room number is skipped only when it is null. Any non-null value, even an empty one,
    // still renders the row.
    key.roomNumber?.let {
        Row(
            Modifier
                .padding(horizontal = 6.dp, vertical = 10.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically) {
            Icon(
                Icons.Filled.Home,
                contentDescription = null,
                modifier = Modifier.size(48.dp)
            )

            Text(
                stringResource(id = R.string.room_number, it),
                modifier = Modifier
                    .padding(start = 10.dp, top = 5.dp, bottom = 10.dp),
                color = black
            )
        }
    }
}

/**
 * Builds a single-span string in which the whole text is styled as a link and tagged "URL" with
 * openUrl. The click handler looks up that tag later.
 */
fun makeAnnotatedString(text: String, openUrl: String): AnnotatedString {
    return buildAnnotatedString {
        val start = 0
        // This equals text.length, so the span covers every character. For example, a 7-character
        // label has lastIndex 6, so end is 7. For empty text, end is 0 and the span is empty,
        // which leaves nothing to tap.
        val end = text.lastIndex+1

        append(text)

        addStyle(
            style = SpanStyle(
                color = Color(0xff64b5f6),
                fontSize = 15.sp,
                textDecoration = TextDecoration.Underline
            ),
            start = start,
            end = end
        )

        addStringAnnotation(
            tag = "URL",
            annotation = openUrl,
            start = start,
            end = end
        )
    }
}

/**
 * Renders one icon-and-text row with a tappable "detailed" label that opens url. The defaults
 * apply only when a caller omits text or url.
 */
@Composable
fun KeyInfoElement(
    icon: Int,
    text: String = "Интернет для этого домофона предоставляет “Провайдер”",
    url: String = "https://www.google.com/"
) {

    val uriHandler = LocalUriHandler.current

    Row(
        Modifier
            .padding(horizontal = 6.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Icon(
            painter = painterResource(id = icon),
            contentDescription = "Expandable Arrow",
        )

        Column(
            Modifier
                .padding(start = 10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = text,
                Modifier.padding(bottom = 7.dp),
                color = black
            )
            val detailed = stringResource(id = R.string.detailed)
            val context = LocalContext.current
            ClickableText(
                text = makeAnnotatedString(
                    detailed,
                    url
                ),
                modifier = Modifier.fillMaxWidth(),
                onClick = {
                    makeAnnotatedString(
                        detailed,
                        url
                    ).getStringAnnotations(
                        tag = "URL",
                        start = it,
                        end = it
                    ).firstOrNull()?.let { stringAnnotation ->
                        try {
                            // If openUri throws, for example because the url cannot be handled,
                            // the catch shows a long toast instead of crashing.
                            uriHandler.openUri(stringAnnotation.item)
                        }
                        catch (e: Exception){
                            Toast.makeText(context, context.getText(R.string.addressIsInvalid),
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    }
                }
            )
        }
    }
}
