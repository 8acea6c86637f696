/*
 * Shows the create_link string in pink as RowScope content, so it fits slots like a Material 3
 * button's content. Since no style is given, it takes the surrounding text style.
 */
package com.prinonex.key.ui.possibilities.elements

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.prinonex.key.R
import com.prinonex.key.ui.theme.pink

val CreateLinkCardText: @Composable (RowScope.() -> Unit) = {
    Text(
        text = stringResource(id = R.string.create_link),
        color = pink
    )
}
