/*
 * Asks the user to confirm a delete and sends the matching request through KeyIssueViewModel. The
 * Delete button picks one of four view model calls from `type`, `keyCode` and `key`, and swaps its
 * label for a spinner. The dialog watches the view model's `successDel` LiveData and calls
 * `onDismissRequest` once it reports true. Cancel clears the view model's save indicator and then
 * dismisses. The delete calls and the success flag are linked only through the view model.
 */
package com.prinonex.key.ui.keyIssue

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.AlertDialog
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material.TextButton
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

import com.prinonex.core.domain.entity.Key
import com.prinonex.core.domain.entity.ParentKey
import com.prinonex.key.R
import com.prinonex.key.ui.theme.CheckDataDialogTheme
import com.prinonex.key.ui.theme.black
import com.prinonex.key.ui.theme.gray
import com.prinonex.key.ui.theme.LightCheckDataTypography
import com.prinonex.key.ui.theme.pink

/**
 * The caller owns the dialog's visibility through `onDismissRequest`; the defaults `type = "edit"`
 * and `parentKey = null` cannot be combined with a non-null `keyCode`, since the edit path
 * dereferences `parentKey`.
 */
@Composable
fun AcceptDeleteDialog(
    parentKey: ParentKey? = null,
    viewModel: KeyIssueViewModel,
    onDismissRequest: () -> Unit,
    keyCode: String?,
    currentCodeKey: String? = "",
    type: String = "edit",
    key: Key? = null,
    maxCountForwards: String
) {

    // Until the LiveData emits, the state reads false.
    val isSuccessDel by viewModel.successDel.observeAsState(false)
    // Local to this composition and set only by the Delete button, so after one tap the spinner
    // stays until the dialog leaves composition.
    var isShowIndicator by remember { mutableStateOf(false) }
    // Despite its name, this holds the title text: the key question when a `key` is passed,
    // otherwise the broadcast question.
    val isDeleteVideo = if (key != null) stringResource(R.string.delete_key_question) else stringResource(R.string.delete_broadcast_question)

    // Called during composition, so it runs on every recomposition while `successDel` stays true.
    if (isSuccessDel) onDismissRequest()


    CheckDataDialogTheme {
        AlertDialog(
            onDismissRequest = onDismissRequest,
            title = {AcceptDeleteDialogTitle(isDeleteVideo = isDeleteVideo)},
            confirmButton = {
                Divider(
                    color = gray, thickness = 1.dp
                )
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceAround,
                    verticalAlignment = Alignment.Top
                ) {
                    // The spinner flag is set before any request is chosen, so with a null
                    // `keyCode` the button shows the spinner but sends nothing.
                    TextButton(
                        onClick = {isShowIndicator = true

                            if (type != "edit" && keyCode != null) {
                                // Example: `type = "delete"`, `keyCode = "A1"` and `key = null`
                                // lead to `delVideoTranslate("A1")`.
                                if (key != null) {
                                    // A key counts as an Awa key here only when it also has a
                                    // `uid`; it is then deleted by its own `code` and `uid` rather
                                    // than by `keyCode`.
                                    if (key.isAwaKey && key.uid != null) {
                                        viewModel.delChildKeyAwa(viewModel.getPhone(), key.code, key.uid!!)
                                    } else {
                                        // A null `currentCodeKey` is sent as an empty string.
                                        viewModel.delChildKey(viewModel.getPhone(), keyCode, currentCodeKey ?: "", maxCountForwards)
                                    }
                                } else {
                                    viewModel.delVideoTranslate(keyCode)
                                }
                            } else if (keyCode != null) {

                                // This path requires `parentKey` and its `expirationDate` to be
                                // non-null, or the `!!` throws.
                                val options = parentKey!!.options?.split(",")
                                // Each comma-separated option is wrapped in quotes, so `"a,b"`
                                // becomes `["\"a\"", "\"b\""]`; null options become a single
                                // quoted empty string.
                                val optionsListChildKey: List<String> = options?.map { "\"" + it + "\"" } ?: listOf("\"\"")

                                // The edit request goes with type "delete", one quoted empty
                                // string as the options to add and the child's options as the
                                // options to delete.
                                viewModel.editChildKey(
                                    optionsAdd = listOf("\"\""),
                                    optionsDelete = optionsListChildKey,
                                    codeKey = keyCode,
                                    fio = parentKey.name ?: "",
                                    expirationDate = parentKey.expirationDate!!,
                                    childMobile = parentKey.phoneNumber,
                                    type = "delete",
                                    maxCountForwards = maxCountForwards
                                )
                            }
                        },
                        content = {

                            if (isShowIndicator)  CircularProgressIndicator(
                                modifier = Modifier.size(30.dp),
                                color = pink
                            )
                            else {
                                val buttonText = stringResource(R.string.delete_button)
                                Text(
                                    text = buttonText,
                                    color = black,
                                    style = LightCheckDataTypography.button
                                )
                            }
                        })

                    // The save indicator is cleared before dismissing, so it does not stay on
                    // after the dialog closes.
                    TextButton(
                        onClick = {
                            viewModel.setShowIndicatorOnSave(false)
                            onDismissRequest.invoke()
                        },
                        content = {
                            val cancelText = stringResource(R.string.cancel)

                            Text(
                                text = cancelText,
                                color = black,
                                style = LightCheckDataTypography.button
                            )
                        }
                    )
                }
            }
        )
    }
}

/**
 * The dialog's title: the question it asks, in the dialog's own title style.
 */
@Composable
private fun AcceptDeleteDialogTitle(isDeleteVideo: String) {
    Text(
        text = isDeleteVideo,
        color = black,
        style = LightCheckDataTypography.h1
    )
}
