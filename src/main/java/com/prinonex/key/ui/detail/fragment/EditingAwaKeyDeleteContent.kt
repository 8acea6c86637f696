/*
 * Renders a delete button, shown only for a main key, and a confirmation alert driven by the
 * shared needShowAlert flag. Pressing the button sets the flag, which recomposes and shows the
 * alert. Either alert action clears the flag, and confirming also calls delMasterKeyAwa with the
 * child key code and key uid.
 */
package com.prinonex.key.ui.detail.fragment

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.prinonex.core.domain.entity.Key
import com.prinonex.core.domain.entity.ParentKey
import com.prinonex.key.ui.detail.viewmodel.EditingAwaKeyViewModel
import com.prinonex.key.ui.keyIssue.DelMainKeyAlert
import com.prinonex.key.ui.keyIssue.DelMainKeyButton

/**
 * List item with the delete button for a main key and its confirmation alert.
 */
internal class EditingAwaKeyDeleteContent(
    private val isMainKey: Boolean,
    private val needShowAlert: MutableState<Boolean>,
    private val viewModel: EditingAwaKeyViewModel,
    private val currentChildKey: ParentKey,
    private val key: Key,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        if (isMainKey) {
            DelMainKeyButton { needShowAlert.value = true }
        }
        if (needShowAlert.value) {
            // A null keyCode or uid reaches the view model as an empty string.
            DelMainKeyAlert(
                sureAction = {
                    needShowAlert.value = false
                    val cCode = currentChildKey.keyCode ?: ""
                    val uid = key.uid ?: ""
                    viewModel.delMasterKeyAwa(cCode, uid)
                },
                cancelAction = {
                    needShowAlert.value = false
                }
            )
        }
    }
}
