package com.prinonex.key.ui.logout.support

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.prinonex.key.R
import com.prinonex.key.ui.theme.Background
import com.prinonex.key.ui.theme.Black
import com.prinonex.key.ui.theme.DarkBlue
import com.prinonex.key.ui.theme.DarkTypography
import com.prinonex.key.ui.theme.White

/**
 * Each lambda is stored once in this object, so every call site gets the same instance instead of
 * building a new one on each recomposition.
 */
object `ComposableSingletons$SupportKt` {
  /**
   * `lambda-1` is an empty content slot and draws nothing when invoked.
   */
  internal val `lambda-1`: @Composable () -> Unit = {}
  /**
   * The RowScope receiver means this must be passed as content to a Row-scoped slot.
   */
  internal val `lambda-2`: @Composable RowScope.() -> Unit = { ->
    Row(
      modifier = Modifier.fillMaxWidth(),
      horizontalArrangement = Arrangement.Start,
      verticalAlignment = Alignment.CenterVertically
    ) {
      Icon(painterResource(R.drawable.ic_telegram_24),
        contentDescription = "Telegram",
        tint = White
      )
      // Row measures the Icon first, so this fillMaxWidth(1f) claims only the width left after it.
      // The text is therefore centred in the space to the right of the icon, not across the whole
      // row.
      Text(text = LocalContext.current.getString(
            R.string.telegram
        ),
        modifier = Modifier.fillMaxWidth(1f),
        color = Black,
        textAlign = TextAlign.Center,
        style = DarkTypography.body1
      )
    }
  }
  internal val `lambda-3`: @Composable RowScope.() -> Unit = { ->
    Row(
      modifier = Modifier.fillMaxWidth(),
      horizontalArrangement = Arrangement.Start,
      verticalAlignment = Alignment.CenterVertically
    ) {
      Icon(painterResource(R.drawable.ic_whatsapp_24),
        contentDescription = "WhatsApp",
        tint = White
      )
      Text(text = LocalContext.current.getString(
            R.string.whatsapp
        ),
        modifier = Modifier.fillMaxWidth(1f),
        color = Black,
        textAlign = TextAlign.Center,
        style = DarkTypography.body1
      )
    }
  }
  internal val `lambda-4`: @Composable RowScope.() -> Unit = { ->
    Row(
      modifier = Modifier.fillMaxWidth(),
      horizontalArrangement = Arrangement.Start,
      verticalAlignment = Alignment.CenterVertically
    ) {
      Icon(painterResource(R.drawable.ic_viber_24),
        contentDescription = "Viber",
        tint = White
      )
      Text(text = LocalContext.current.getString(
            R.string.viber
        ),
        modifier = Modifier.fillMaxWidth(1f),
        color = White,
        textAlign = TextAlign.Center,
        style = DarkTypography.body1
      )
    }
  }
  internal val `lambda-5`: @Composable RowScope.() -> Unit = { ->
    Row(
      modifier = Modifier.fillMaxWidth(),
      horizontalArrangement = Arrangement.Start,
      verticalAlignment = Alignment.CenterVertically
    ) {
      Icon(painterResource(R.drawable.ic_support_logo),
        contentDescription = "Call to support",
        tint = DarkBlue
      )
      Text(text = LocalContext.current.getString(
            R.string.call_us
        ),
        modifier = Modifier.fillMaxWidth(1f),
        color = Black,
        textAlign = TextAlign.Center,
        style = DarkTypography.body1
      )
    }
  }
  /**
   * There is no inner Row here, so this Text is placed directly in the caller's RowScope.
   */
  internal val `lambda-6`: @Composable RowScope.() -> Unit = { ->
    Text(text = stringResource(
          id = R.string.back
      ),
      color = Background,
      fontSize = 15.sp
    )
  }
}
