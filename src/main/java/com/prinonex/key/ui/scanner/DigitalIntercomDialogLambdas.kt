package com.prinonex.key.ui.scanner

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.prinonex.key.R
import com.prinonex.key.ui.theme.blueText

/**
 * The RowScope receiver lets these fill Row-based content slots, such as a Material3 Button's
 * content.
 */
val digitalIntercomLinkText: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.link_to_the_article), color = blueText, fontWeight = FontWeight.Bold)
}

val digitalIntercomLabelText: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.digitalIntercom), color = blueText)
}
