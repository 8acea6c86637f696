/*
 * Renders the CreateKeyAwaParams editor inside a lazy list item. It passes through the navigation
 * controller, view model, key, context and main-key flag, along with the current options list.
 */
package com.prinonex.key.ui.detail.fragment

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavController
import com.prinonex.core.domain.entity.Key
import com.prinonex.core.domain.entity.Option
import com.prinonex.core.domain.entity.ParentKey
import com.prinonex.key.ui.detail.viewmodel.EditingAwaKeyViewModel

/**
 * List item showing the parameter editor for the current child key.
 */
internal class EditingAwaKeyItemContent(
    private val navController: NavController,
    private val viewModel: EditingAwaKeyViewModel,
    private val key: Key,
    private val currentChildKey: ParentKey?,
    private val context: Context,
    private val isMainKey: Boolean,
    private val allOptions: State<List<Option>>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Reading allOptions.value during composition makes option changes recompose the editor.
        // currentChildKey must be non-null by now, or the !! throws a NullPointerException.
        CreateKeyAwaParams(
            navController,
            viewModel,
            key,
            currentChildKey!!,
            allOptions.value,
            context,
            isMainKey
        )
    }
}
