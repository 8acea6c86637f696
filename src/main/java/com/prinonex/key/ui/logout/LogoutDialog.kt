/*
 * Builds the logout screen: a full-screen surface and scaffold with a top bar, whose content area
 * shows an illustration, a question and three buttons. Cancel pops the back stack. Logout calls
 * the view model and then the success callback at once. Delete opens a confirmation dialog;
 * confirming it hides the dialog and asks the view model to delete the account. The screen then
 * leaves only when the view model's delete flag turns true, which triggers the same success
 * callback as logout. The dialog's visibility lives in local composition state, while the delete
 * outcome comes from the view model's LiveData.
 */
package com.prinonex.key.ui.logout

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.prinonex.key.R
import com.prinonex.login.ui.utils.UniversalTopBar
import com.prinonex.key.ui.logout.dialog.DeleteAccountDialog
import com.prinonex.key.ui.logout.viewmodel.LogoutViewModel
import com.prinonex.key.ui.theme.background
import com.prinonex.key.ui.theme.DarkTypography
import com.prinonex.key.ui.theme.pink
import com.prinonex.key.ui.theme.white

/**
 * Hosts the screen; the scaffold's padding values are handed down to the content so it does not
 * sit under the top bar, and the bottom bar is left empty.
 */
@Composable
fun LogoutProfileScreen(
    navController: NavController,
    viewModel: LogoutViewModel,
    onLogoutSuccess: () -> Unit
) {
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = background
    ) {
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                UniversalTopBar(navController = navController, stringResource(id = R.string.exit_button))
            },
            content = { paddingValues ->
                GetLogoutDialog(
                    controller = navController,
                    model = viewModel,
                    values = paddingValues,
                    function = onLogoutSuccess
                )
            },
            bottomBar = {},
            containerColor = background
        )
    }
}

/**
 * Uses the navigation controller only for the cancel button, and calls function whenever the
 * screen should be left after logout or deletion.
 */
@Composable
fun GetLogoutDialog(controller: NavController, model: LogoutViewModel, values: PaddingValues, function: () -> Unit) {

    // Reads false until the LiveData emits, so the effect below does nothing on first composition.
    val needDeleteAccount by model.isNeedDeleteAccount.observeAsState(false)
    // Held with remember only, so a recreated activity starts with the dialog closed.
    var showDeleteAccountDialog by remember { mutableStateOf(false) }

    // Read on each recomposition and passed to the delete dialog as its first argument.
    val formatPhone = model.formatPhone

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(values),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A spacer with only top padding acts as a fixed vertical gap of that size; since the
        // column centres its children, these gaps set the distances between items rather than
        // their position on screen.
        Spacer(modifier = Modifier.padding(top = 60.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_illustration_exit_alert),
                contentDescription = "Exit Image"
            )
        }

        Spacer(modifier = Modifier.padding(top = 50.dp))

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // The string is read from the context directly rather than through stringResource.
            Text(
                text = LocalContext.current.getString(R.string.exit_question),
                color = white,
                textAlign = TextAlign.Center,
                style = DarkTypography.body1
            )
        }

        Spacer(modifier = Modifier.padding(top = 20.dp))

        // Fixed 346 by 40 dp row; the button fills it, so this sets the button's size.
        Row(
            modifier = Modifier.size(346.dp, 40.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            // Goes back without calling the view model.
            Button(
                onClick = {  controller.popBackStack() },
                modifier = Modifier.fillMaxSize(),
                shape = RoundedCornerShape(12.dp),
                colors = ButtonDefaults.buttonColors(containerColor = pink),
                content = {
                    Text(
                        text = stringResource(id = R.string.exit_cancellation),
                        style = DarkTypography.body1
                    )
                }
            )
        }

        Spacer(modifier = Modifier.padding(top = 20.dp))

        Row(
            modifier = Modifier.size(346.dp, 40.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            // The callback runs right after onLogoutClick returns, without waiting for any result
            // from the view model.
            Button(
                onClick = {  model.onLogoutClick(); function() },
                modifier = Modifier.fillMaxSize(),
                shape = RoundedCornerShape(12.dp),
                colors = ButtonDefaults.buttonColors(containerColor = pink),
                content = {
                    Text(text = stringResource(id = R.string.exit_from_profile), style = DarkTypography.body1)
                }
            )
        }

        Spacer(modifier = Modifier.padding(top = 30.dp))

        Row(
            modifier = Modifier.size(346.dp, 40.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            // Only opens the dialog; nothing is deleted until it is confirmed.
            Button(
                onClick = {   showDeleteAccountDialog = true},
                modifier = Modifier.fillMaxSize(),
                shape = RoundedCornerShape(12.dp),
                colors = ButtonDefaults.buttonColors(containerColor = white),
                content = {
                    Text(
                        text = stringResource(id = R.string.delete_account),
                        style = DarkTypography.body1,
                        color = background
                    )
                }
            )
        }
    }

    if (showDeleteAccountDialog)
        // Dismiss only hides the dialog; confirm hides it first and then asks for deletion, so the
        // dialog is gone even if the delete flag never turns true.
        DeleteAccountDialog(
            formatPhone,
            { showDeleteAccountDialog = false },
            { showDeleteAccountDialog = false; model.deleteAccount() }
        )

    // Runs once as an effect when the observed flag turns true, not from a click. It reuses the
    // logout success callback, so deleting the account leaves the screen the same way logging out
    // does.
    LaunchedEffect(needDeleteAccount) {
        if (needDeleteAccount) function()
    }
}
