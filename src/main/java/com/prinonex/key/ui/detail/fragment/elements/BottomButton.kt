/*
 * Renders a full-width tappable row that either commits the edits made to a child key or deletes
 * it. A tap first turns on the view model's save indicator. It then goes back if nothing changed,
 * removes the child key if "autoOpenAWA" is queued for removal, and otherwise sends the edit with
 * both option lists written as bracketed strings. The row's content reads the same removal list
 * and the indicator flow, so the icon, label and spinner follow what a tap does.
 */
package com.prinonex.key.ui.detail.fragment.elements

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import com.prinonex.core.domain.entity.Key
import com.prinonex.core.domain.entity.ParentKey
import com.prinonex.key.R
import com.prinonex.key.ui.detail.viewmodel.EditingAwaKeyViewModel
import com.prinonex.key.ui.theme.black
import com.prinonex.key.ui.theme.pink

import kotlin.collections.joinToString

@Composable
fun BottomButton(viewModel: EditingAwaKeyViewModel, navController: NavController, optionsAdd: SnapshotStateList<String>, optionsDel: SnapshotStateList<String>, childKey: ParentKey, key: Key, username: String, selectedDate: String, expirationDate: String, saveOnly: Boolean) {

    // Starts as false until the flow emits. While it is true, every branch below shows only a
    // spinner in place of the icon and label.
    var showIndicator = viewModel.showIndicatorOnSave.collectAsState(false)
    Row(modifier = Modifier
            .fillMaxWidth()
            .clickable {
                // This is set before the branch, so the indicator turns on even when the tap only
                // navigates back. Nothing in this function turns it off again.
                viewModel.setShowIndicatorOnSave(true)
                // Nothing changed: just go back
                if (optionsAdd.isEmpty() && optionsDel.isEmpty() && selectedDate == expirationDate) {
                    navController.popBackStack()
                } else {

                    // "autoOpenAWA" in the removal list outweighs any additions or date change:
                    // the key is deleted, and optionsAdd and selectedDate are not sent.
                    val deleteKey: Boolean = optionsDel.contains("autoOpenAWA")
                    if (deleteKey) {
                        // A null keyCode or uid is passed as an empty string, and the edit call
                        // below makes the same substitution.
                        viewModel.delChildKeyAwa(childKey.phoneNumber, childKey.keyCode ?: "", key.uid ?: "")
                    } else {
                        // Each list becomes a quoted, comma-separated array string. For example,
                        // options a and b give the text ["a", "b"], and an empty list gives [].
                        viewModel.editChildKeyAwa(childKey.phoneNumber, username, selectedDate, key.uid ?: "",
                                optionsAdd.joinToString(", ", "[", "]") { "\"${it}\"" }, optionsDel.joinToString(", ", "[", "]") { "\"${it}\"" },
                                childKey.keyCode ?: "")

                    }
                }

            },
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
    ) {
        // saveOnly forces the save icon and label even when "autoOpenAWA" is queued, although a
        // tap still takes the delete path in that case.
        if (!saveOnly) {
            if (optionsDel.contains("autoOpenAWA")) {
                if (!showIndicator.value) {
                    Icon(
                            painter = painterResource(id = R.drawable.baseline_delete_24), contentDescription = "Forwarding icon",
                            modifier = Modifier.padding(start = 20.dp),
                            tint = pink
                    )
                    Text(text = stringResource(R.string.delete_a_key), modifier = Modifier.padding(12.dp), color = black)
                } else {
                    CircularProgressIndicator(modifier = Modifier.size(30.dp), color = pink)
                }
            } else {
                if (!showIndicator.value) {
                    Icon(
                            painter = painterResource(id = R.drawable.ic_save_25), contentDescription = "Forwarding icon",
                            modifier = Modifier.padding(start = 20.dp),
                            tint = pink
                    )
                    Text(text = stringResource(R.string.save), modifier = Modifier.padding(12.dp), color = black)
                } else {
                    CircularProgressIndicator(modifier = Modifier.size(30.dp), color = pink)
                }
            }
        } else {
            // This branch repeats the save layout of the non-delete case above, so both places
            // need to change together to keep them matching.
            if (!showIndicator.value) {
                Icon(
                        painter = painterResource(id = R.drawable.ic_save_25), contentDescription = "Forwarding icon",
                        modifier = Modifier.padding(start = 20.dp),
                        tint = pink
                )
                Text(text = stringResource(R.string.save), modifier = Modifier.padding(12.dp), color = black)
            } else {
                CircularProgressIndicator(modifier = Modifier.size(30.dp), color = pink)
            }
        }
    }
}
