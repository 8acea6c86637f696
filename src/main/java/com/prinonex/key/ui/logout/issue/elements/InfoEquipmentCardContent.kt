/*
 * Supplies the pink label shown inside a next button as reusable row content.
 */
package com.prinonex.key.ui.logout.issue.elements

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.prinonex.key.R
import com.prinonex.key.ui.theme.pink

/**
 * Pads the localized next text by 5 dp on every side; as a RowScope lambda it fits any Row-scoped
 * content slot, such as a button's.
 */
internal val nextButtonContent: (@Composable RowScope.() -> Unit) = {
    Text(
        modifier = Modifier.padding(5.dp),
        text = stringResource(R.string.next_btn),
        color = pink
    )
}
