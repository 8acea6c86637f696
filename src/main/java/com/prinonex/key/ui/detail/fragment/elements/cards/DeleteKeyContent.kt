/*
 * Renders a delete card for either a key or a broadcast: a message picked by which argument is
 * non-null, a divider and a tappable row. Tapping the row sets local state that opens a
 * confirmation dialog. The dialog receives the parent key id for a key or the broadcast code for a
 * broadcast. Progress and error values come from a KeyIssueViewModel observed as Compose state.
 * The row therefore swaps its label for a spinner while a save runs, and an error dialog appears
 * whenever the error text is non-empty.
 */
package com.prinonex.key.ui.detail.fragment.elements.cards

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.prinonex.core.domain.entity.Broadcast
import com.prinonex.core.domain.entity.Key
import com.prinonex.key.R
import com.prinonex.key.ui.detail.viewmodel.KeyDetailViewModel
import com.prinonex.key.ui.keyIssue.AcceptDeleteDialog
import com.prinonex.key.ui.keyIssue.KeyIssueViewModel
import com.prinonex.key.ui.theme.black
import com.prinonex.key.ui.theme.gray
import com.prinonex.key.ui.theme.pink

@Composable
fun DeleteKeyContent(viewModel: KeyDetailViewModel, navController: NavController, key: Key? = null, broadcast: Broadcast? = null) {
    val keyIssuePlayerViewModel = hiltViewModel<KeyIssueViewModel>()
    // Initial values "" and false mean no error dialog and no spinner until the view model posts
    // something.
    val errorDelVideoTranslate by keyIssuePlayerViewModel.errorDelVideoTranslate.observeAsState("")
    val showIndicatorOnSave by keyIssuePlayerViewModel.showIndicatorOnSave.observeAsState(false)
    // An absent parent key becomes an empty string and an absent maxCountForwards becomes "1";
    // both are passed to the dialog.
    val keyParent = viewModel.keyParent.value ?: ""
    val keyMaxCount = viewModel.key.value?.maxCountForwards ?: "1"

    val dialogMessage: String
    val messageToDelete: String

    // A non-null key wins even if a broadcast is also passed. mobileMasterKey must hold a value
    // here, since the !! throws otherwise.
    if (key != null) {
        dialogMessage = stringResource(R.string.secondary_key_manage_info, viewModel.mobileMasterKey.value!!)
        messageToDelete = stringResource(R.string.delete_a_key)
    } else {
        dialogMessage = stringResource(R.string.only_del_broadcast)
        messageToDelete = stringResource(R.string.delete_broadcast)
    }

    var acceptDeleteDialog by remember { mutableStateOf(false) }

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 18.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = dialogMessage,
                color = black
            )
        }
        Divider(
            color = gray,
            thickness = 1.dp
        )

        Row(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .fillMaxWidth()
                .clickable { acceptDeleteDialog = true },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // During a save the label is replaced by a pink spinner, but the row stays clickable.
            if (!showIndicatorOnSave)
                Text(
                    text = messageToDelete,
                    modifier = Modifier.padding(start = 11.dp, top = 14.dp, bottom = 16.dp),
                    color = black
                )
            else
                CircularProgressIndicator(color = pink)
        }
    }

    if (acceptDeleteDialog) {
        // With key set, the dialog gets keyParent, while key.code goes separately as
        // currentCodeKey. With only broadcast set it gets broadcast.code, and with neither it gets
        // null.
        val keyId = if (key != null) keyParent else if (broadcast != null) broadcast.code else null
        AcceptDeleteDialog(
            viewModel = hiltViewModel<KeyIssueViewModel>(),
            onDismissRequest = {
                navController.popBackStack()
                acceptDeleteDialog = false
            },
            keyCode = keyId,
            currentCodeKey = key?.code ?: "",
            type = "delete",
            key = key,
            maxCountForwards = keyMaxCount
            )
    }

    // A null or empty error shows nothing; the view model holding the error is handed to the
    // dialog.
    if (errorDelVideoTranslate?.isNotEmpty() == true) {
        ShowErrorDialog(errorDelVideoTranslate.orEmpty(), keyIssuePlayerViewModel);
    }
}
