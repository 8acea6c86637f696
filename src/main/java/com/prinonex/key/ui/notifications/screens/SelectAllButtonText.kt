/*
 * Draws the select-all button's label as a row-slot composable, picking one of two string
 * resources from a shared flag.
 */
package com.prinonex.key.ui.notifications.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.prinonex.key.R
import com.prinonex.key.ui.theme.background

class SelectAllButtonText(
    private val selectAllDelegate: MutableState<Boolean>
) {

    @Composable
    operator fun invoke(p1: RowScope) {
        // The flag is true while the selected-id count differs from the notification count, so the
        // label offers choosing all.
        Text(
            text = stringResource(
                if (selectAllDelegate.value)
                    R.string.choose_all_button
                else
                    R.string.clear_selected_button
            ),
            color = background,
            fontSize = 15.sp
        )
    }
}
