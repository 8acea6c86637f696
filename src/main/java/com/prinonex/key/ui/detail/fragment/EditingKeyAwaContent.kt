/*
 * Draws the body of the key editing screen. While the key or the option list is missing it shows a
 * spinner; otherwise it shows a centred preview of the key above a scrolling list with an edit
 * section and then a delete section. The constructor only stores Compose states and collaborators.
 * Invoke reads those states during composition, so a change to either one redraws the body. It
 * passes the same view model, key, child key and main-key flag to both sections.
 */
package com.prinonex.key.ui.detail.fragment

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.prinonex.core.domain.entity.Key
import com.prinonex.core.domain.entity.Option
import com.prinonex.core.domain.entity.ParentKey
import com.prinonex.key.ui.detail.viewmodel.EditingAwaKeyViewModel
import com.prinonex.key.ui.keyIssue.KeyItemPreview
import com.prinonex.key.ui.theme.pink

/**
 * Holds State objects rather than their values, so every read inside invoke sees the latest value.
 * needShowAlert is passed unchanged to the delete section.
 */
internal class EditingKeyAwaContent(
    private val currentKeyAwa: State<Key?>,
    private val context: Context,
    private val allOptions: State<List<Option>>,
    private val navController: NavController,
    private val viewModel: EditingAwaKeyViewModel,
    private val currentChildKey: ParentKey?,
    private val isMainKey: Boolean,
    private val needShowAlert: MutableState<Boolean>
) {

    @Composable
    operator fun invoke(
        paddingValues: PaddingValues
    ) {
        val key = currentKeyAwa.value

        // A null key, or options not loaded yet (the preview draws their icons), is drawn as a
        // centred spinner; paddingValues is not applied in this branch.
        if (key == null || allOptions.value.isEmpty()) {
            Column(
                modifier = Modifier.fillMaxSize(),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center
            ) {
                CircularProgressIndicator(color = pink)
            }
        } else {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Row(
                    Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
                ) {

                    KeyItemPreview(
                        key = key,
                        options = allOptions.value,
                        context = context
                    )
                }

                // Both sections share one LazyColumn, so they scroll together under the preview,
                // which stays fixed. rememberLazyListState keeps the scroll position across
                // recompositions.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(12.dp),
                    state = rememberLazyListState(),
                    verticalArrangement = Arrangement.SpaceBetween,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    item {
                        // The section is built and invoked at once with the item's LazyItemScope.
                        // It receives the options as State, not as a list, so it can read later
                        // updates itself.
                        EditingAwaKeyItemContent(
                            navController = navController,
                            viewModel = viewModel,
                            key = key,
                            currentChildKey = currentChildKey,
                            context = context,
                            isMainKey = isMainKey,
                            allOptions = allOptions
                        )(this)
                    }
                    item {
                        // The !! requires currentChildKey to be non-null whenever a key is loaded.
                        // If the child key is null, composing this item throws a
                        // NullPointerException.
                        EditingAwaKeyDeleteContent(
                            isMainKey = isMainKey,
                            needShowAlert = needShowAlert,
                            viewModel = viewModel,
                            currentChildKey = currentChildKey!!,
                            key = key
                        )(this)
                    }


                }

            }
        }
    }

}
