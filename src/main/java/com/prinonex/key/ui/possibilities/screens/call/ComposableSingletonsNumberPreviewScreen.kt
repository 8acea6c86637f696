/*
 * Holds three composable lambdas in mutable internal fields: an empty one, a row-scoped save
 * label, and a row-scoped delete label built from a pink icon, a gap and pink text. Because each
 * field is a var, any code in the module can reassign it.
 */
package com.prinonex.key.ui.possibilities.screens.call

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.prinonex.key.R
import com.prinonex.key.ui.theme.pink

// Shared composable lambdas used by the number preview screen.
object `ComposableSingletons$NumberPreviewScreenKt` {
    internal var lambda_1: @Composable () -> Unit = @Composable {}

    internal var lambda_2: @Composable RowScope.() -> Unit = @Composable { Text(stringResource(R.string.saveBtn)) }

    /**
     * The RowScope receiver matches the content slot of Material 3 buttons, so the icon, spacer
     * and text are laid out left to right.
     */
    internal var lambda_3: @Composable RowScope.() -> Unit = @Composable {
        // With a null contentDescription, accessibility services treat the icon as decorative and
        // rely on the text beside it.
        Icon(
            painter = painterResource(id = R.drawable.ic_stash_14x17),
            contentDescription = null,
            tint = pink
        )
        // Leaves a fixed 10 dp gap between the icon and the label.
        Spacer(modifier = Modifier.width(10.dp))
        Text(
            text = stringResource(R.string.delete_call_button),
            color = pink
        )
    }
}
