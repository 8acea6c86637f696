/*
 * Holds the text-only button contents for a logout dialog: white cancel and exit labels, a black
 * delete-account-and-logout label, and one lambda that draws nothing. The cancel and exit labels
 * read their strings through LocalContext.current.getString, while the delete label uses
 * stringResource.
 */
package com.prinonex.key.ui.logout

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource

import com.prinonex.key.R
import com.prinonex.key.ui.theme.black
import com.prinonex.key.ui.theme.white

internal object `ComposableSingletons$LogoutDialogKt` {

    /**
     * Renders nothing, for a slot that must be present but stay empty.
     */
    val `lambda-1`: @Composable () -> Unit = { }

    /*** Cancel Button ***/
    val `lambda-2`: @Composable RowScope.() -> Unit = {
        Text(
            text = LocalContext.current.getString(R.string.cancel_button),
            color = white
        )
    }

    /*** Exit Button ***/
    val `lambda-3`: @Composable RowScope.() -> Unit = {
        Text(
            text = LocalContext.current.getString(R.string.exit_button),
            color = white
        )
    }

    /*** Delete Account Button ***/
    val `lambda-4`: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(id = R.string.delete_account_and_logout),
            color = black)
    }
}
