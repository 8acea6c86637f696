/*
 * Holds one shared composable lambda that draws the localized open-door label in pink inside a
 * row.
 */
package com.prinonex.key.ui.notifications.card

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.prinonex.key.R
import com.prinonex.key.ui.theme.pink

/**
 * These suppressions allow the object and its backquoted member name to break Kotlin naming
 * conventions.
 */
@Suppress("ClassName", "FunctionName")
internal object ComposableSingletonsCallCardKt {
  // Label of the open-door text button
  val `lambda-1`: @Composable RowScope.() -> Unit = {
    Text(modifier = Modifier, text = stringResource(R.string.openDoor),
        color = pink)
  }

}
