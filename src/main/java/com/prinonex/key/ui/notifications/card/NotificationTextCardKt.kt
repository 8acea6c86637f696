/*
 * Renders one notification as a translucent card with cut corners. The view model decodes the
 * notification body into optional title and text, which are stacked top-left in black. The
 * notification date is shown right-aligned in gray beneath them. The body is decoded again on
 * every recomposition because the call sits directly inside the composable content.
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
import com.prinonex.key.ui.notifications.viewmodel.NotificationCenterViewModel
import com.prinonex.key.ui.theme.black
import com.prinonex.key.ui.theme.gray
import com.prinonex.key.ui.theme.cutCornerShape
import com.prinonex.key.ui.theme.LightTypography
import com.prinonex.key.ui.theme.whiteBlend

@Composable
fun SetTextCard(
  notification: Notification,
  viewModel: NotificationCenterViewModel
) {
  // Both this Surface and the inner Column apply alpha 0.85, and nested alpha multiplies, so the
  // text draws at about 0.85 × 0.85 ≈ 0.72 opacity.
  Surface(
      modifier = Modifier.padding(top = 10.dp).alpha(0.85f),
      shape = cutCornerShape.medium,
      color = whiteBlend,
      content = {
        Column(
            modifier = Modifier.fillMaxWidth().padding(start = 10.dp, top = 10.dp, end = 10.dp,
                bottom = 7.dp).alpha(0.85f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            content = {
              with(viewModel.getTextPushData(notification.body)) {
                // When the view model returns null for the body, this block is skipped and the
                // card shows only the date.
                this?.let {
                  // A null title falls back to the localized photo-notification title string.
                  Text(modifier = Modifier,
                      text = it.title ?: stringResource(id = R.string.photo_notification_title),
                      color = black, textAlign = TextAlign.Start,
                      style = LightTypography.h3)
                  // A null text is drawn as an empty string rather than omitting the Text.
                  Text(modifier = Modifier,
                      text = it.text ?: "",
                      color = black, textAlign = TextAlign.Start,
                      style = LightTypography.body2)
                }
              }
              Column(
                  modifier = Modifier.fillMaxWidth(),
                  verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.End,
                  content = {
                    Text(modifier = Modifier,
                        text = notification.date,
                        color = gray, textAlign = TextAlign.End,
                        style = LightTypography.body2)
                  }
              )
            })
      }
  )
}
