/*
 * The list is read once per composition, and the lambdas below act on that snapshot. The selection
 * is kept in two places that change together: the caller's listOfNotificationIds and the view
 * model's switch map. Delete reads only the id list, filtered against the current items, so ids no
 * longer in the list are ignored. The first-unviewed index is computed on each composition. The
 * scroll effect restarts only when the list switches between empty and non-empty. Each row gets
 * its content from NotificationItemsIndexedContent, which shares the same selection and state
 * objects.
 */
package com.prinonex.key.ui.notifications.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.prinonex.core.domain.entity.Notification
import com.prinonex.key.R
import com.prinonex.key.ui.notifications.viewmodel.NotificationCenterViewModel
import com.prinonex.key.ui.theme.background
import com.prinonex.key.ui.theme.pink
import com.prinonex.key.ui.theme.white
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

/**
 * The notification list under the top bar.
 *
 * While the selector is shown, a row above the list selects or clears every notification and
 * deletes the selected ones. The list marks the first unviewed notification and, once it is laid
 * out the first time, scrolls to it (or to the end when all are viewed). With no notifications
 * stored, a line says so.
 */
@Composable
fun NotificationItems(
    paddingValues: PaddingValues,
    listState: LazyListState,
    notificationList: State<List<Notification>>,
    needShowSelector: State<Boolean>,
    coroutineScope: CoroutineScope,
    viewModel: NotificationCenterViewModel,
    selectedNotificationItem: State<Boolean>,
    isNeedShowConfirmationDialog: MutableState<Boolean>,
    navController: NavController,
    listOfNotificationIds: MutableList<Int>,
    switchState: State<Map<Int, Boolean>>,
    selectAll: MutableState<Boolean>,
    needShowErrorMessage: MutableState<Boolean>,
) {
    // Select-all and delete use this list as it was at the last composition.
    val items = notificationList.value
    // -1 when every notification has been viewed.
    val firstUncheckedMessage = items.indexOfFirst { !it.viewed }
    // This flag starts true, survives recompositions and is passed to the scroll helper.
    val firstTrying = remember { mutableStateOf(true) }

    // The key is a Boolean, so the effect relaunches only when the list turns empty or non-empty.
    // A list growing from 3 to 4 items does not scroll again.
    LaunchedEffect(items.isNotEmpty()) {
        if (items.isNotEmpty()) {
            // The scroll needs laid-out items, so it waits for the list's first layout.
            snapshotFlow { listState.layoutInfo.visibleItemsInfo.isNotEmpty() }.first { it }
            // The index is the one captured when the effect launched. It may be -1.
            scrollToFirstUncheckedNotification(
                firstUncheckedMessage, listState, viewModel, firstTrying, selectedNotificationItem,
                notificationList,
            )
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues)
    ) {
        // The selection row exists only while the selector is shown.
        if (needShowSelector.value) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 10.dp, top = 10.dp, end = 10.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // selectAll is true while not every notification is selected: the tap then
                // selects them all; otherwise it clears the selection.
                Button(
                    onClick = {
                        listOfNotificationIds.clear()
                        viewModel.setSwitchToEmptyMap()
                        if (selectAll.value) {
                            // Ids are added in list order, with a matching true entry in the
                            // switch map. With ids 1, 2, 3 and selectAll true, the list becomes
                            // [1, 2, 3] and selectAll turns false. The next tap empties both and
                            // sets selectAll back to true.
                            items.forEach {
                                listOfNotificationIds.add(it.id)
                                viewModel.setSwitchState(it.id, true)
                            }
                        }
                        selectAll.value = !selectAll.value
                    },
                    modifier = Modifier.weight(1f),
                    shape = RoundedCornerShape(12.dp),
                    colors = ButtonDefaults.buttonColors(backgroundColor = white),
                ) {
                    // The label follows selectAll, so it flips after each tap.
                    SelectAllButtonText(selectAll)(this)
                }
                Spacer(modifier = Modifier.width(10.dp))
                // Deletes the selected notifications and closes the selector.
                Button(
                    onClick = {
                        val selected = items.filter { it.id in listOfNotificationIds }
                        if (selected.isNotEmpty()) {
                            // The Notification objects themselves are passed, not the ids.
                            viewModel.deleteNotification(selected)
                            // The ids are cleared before the selector is hidden. With nothing
                            // selected, none of these steps runs.
                            listOfNotificationIds.clear()
                            viewModel.showNotificationSelector(false)
                        }
                    },
                    modifier = Modifier.weight(1f),
                    shape = RoundedCornerShape(12.dp),
                    colors = ButtonDefaults.buttonColors(backgroundColor = pink),
                ) {
                    Text(text = stringResource(R.string.delete_button), color = background, fontSize = 15.sp)
                }
            }
        }
        // Both the caller's flag and an empty list are needed for the message. An empty list alone
        // shows nothing.
        if (needShowErrorMessage.value && items.isEmpty()) {
            Text(
                text = stringResource(R.string.no_notifications),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 40.dp),
                color = white,
                textAlign = TextAlign.Center,
            )
        }
        // The list uses the shared listState, which the scroll effect above waits on and moves.
        LazyColumn(
            state = listState,
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 10.dp),
        ) {
            // Rows are keyed by notification id, so each row keeps its state when others are
            // deleted. Compose rejects duplicate keys, so ids must be unique within the list.
            items(
                count = items.size,
                key = IndexedItemKey({ _, item -> (item as Notification).id }, items),
                contentType = IndexedItemType(items),
            ) { index ->
                NotificationItemsIndexedContent(
                    items, firstUncheckedMessage, listState, viewModel, needShowSelector,
                    isNeedShowConfirmationDialog, navController, listOfNotificationIds, switchState,
                    notificationList, selectAll,
                )(this, index)
            }
        }
    }
}
