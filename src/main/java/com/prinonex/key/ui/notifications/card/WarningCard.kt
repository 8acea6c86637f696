/*
 * Draws one notification as a translucent card with cut corners. The title is a fixed string
 * resource, the notification's body sits beneath it, and its date is pinned to the right edge.
 * Only the body and date come from the Notification; colours, shape and typography come from the
 * app theme.
 */
package com.prinonex.key.ui.notifications.card

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.prinonex.core.domain.entity.Notification
import com.prinonex.key.R
import com.prinonex.key.ui.theme.black
import com.prinonex.key.ui.theme.cutCornerShape
import com.prinonex.key.ui.theme.gray
import com.prinonex.key.ui.theme.LightTypography
import com.prinonex.key.ui.theme.whiteBlend

@Composable
fun SetWarningCard(
    notification: Notification
) {
    // This 0.85 alpha and the one on the inner Column multiply. The background is drawn at 0.85
    // opacity, while the text ends at about 0.85 × 0.85 ≈ 0.72.
    Surface(
        modifier = Modifier.alpha(0.85f),
        shape = cutCornerShape.medium,
        color = whiteBlend,
    ) {
        // Bottom padding is 7dp against 10dp on the other sides, so the date line sits a little
        // closer to the card's lower edge.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 10.dp, top = 10.dp, end = 10.dp, bottom = 7.dp)
                .alpha(0.85f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The title is the same for every notification, whatever its contents.
            Text(
                text = stringResource(R.string.photo_notification_title),
                color = black,
                textAlign = TextAlign.Start,
                style = LightTypography.h3,
            )
            Text(
                text = notification.body,
                color = black,
                textAlign = TextAlign.Start,
                style = LightTypography.body2,
            )
            // The date reaches the right edge because of this full-width Column with End
            // alignment. TextAlign.End on the date alone only aligns text within the Text's own
            // wrapped width.
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.End,
            ) {
                Text(
                    text = notification.date,
                    color = gray,
                    textAlign = TextAlign.End,
                    style = LightTypography.body2,
                )
            }
        }
    }
}
