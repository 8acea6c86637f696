/*
 * Shows the resume_dialog string in pink. The RowScope receiver means it can only be invoked
 * inside a Row-like scope, such as a Material 3 button's content slot.
 */
package com.prinonex.key.ui.possibilities.elements

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.prinonex.key.R
import com.prinonex.key.ui.theme.pink

val CreateCallCardResumeText: @Composable (RowScope.() -> Unit) = {
    Text(
        text = stringResource(R.string.resume_dialog),
        color = pink,

        )
}
