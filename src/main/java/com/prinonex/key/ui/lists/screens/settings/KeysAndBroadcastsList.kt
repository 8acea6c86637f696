/*
 * Renders a settings list that merges a user's keys and broadcasts into one ordered list, lets
 * rows be dragged into a new order, and opens each row's own settings screen on tap.
 * KeysAndBroadcastsList collects keys, broadcasts and options from KeyAndBroadcastViewModel and
 * triggers the local loads. It then merges keys and broadcasts through getGeneralList into entries
 * with unique indices and publishes them, sorted, in a shared items state. SettingsKeyAndBroadcast
 * draws that state in a reorderable LazyColumn and writes every move back into the same state and
 * to the view model. KeyItemView and BroadcastItemView each draw a single row and navigate only
 * while order mode is off and the shared click flag is still false. Option icons are resolved by
 * getImagePath to files in the cache directory and shown beside keys whose comma-separated options
 * name them.
 */
package com.prinonex.key.ui.lists.screens.settings

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.fadeIn
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ripple
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import coil.compose.AsyncImage
import com.prinonex.core.domain.entity.Broadcast
import com.prinonex.core.domain.entity.Key
import com.prinonex.key.R
import com.prinonex.key.nav.detailsNavigations.BroadcastSettingsNav
import com.prinonex.key.nav.detailsNavigations.KeySettingsNav
import com.prinonex.key.ui.AwaKeyIcon
import com.prinonex.key.ui.FingerPrintIcon
import com.prinonex.key.ui.UniversalDialog
import com.prinonex.key.ui.lists.screens.broadcast.saveColor
import com.prinonex.key.ui.lists.utils.saveKeyColor
import com.prinonex.key.ui.lists.viewModels.KeyAndBroadcastViewModel
import com.prinonex.key.ui.theme.background
import com.prinonex.key.ui.theme.DarkTypography
import com.prinonex.key.ui.theme.pink
import com.prinonex.key.ui.theme.white
import com.prinonex.key.util.extensions.getExpirationDate
import com.prinonex.key.util.extensions.mapper.mapIcon
import java.io.File
import org.burnoutcrew.reorderable.detectReorderAfterLongPress
import org.burnoutcrew.reorderable.rememberReorderableLazyListState
import org.burnoutcrew.reorderable.reorderable

/**
 * Owns the screen's state. Keys, broadcasts and options start as empty lists, so the first frames
 * show an empty list until the loads below emit.
 */
@Composable
fun KeysAndBroadcastsList(
    viewModel: KeyAndBroadcastViewModel,
    navController: NavController
) {
    // One-shot reload trigger. It starts true so the effect keyed on it runs the loads, then the
    // effect sets it false; setting it back to true anywhere it is passed runs the loads again.
    val getData = remember { mutableStateOf(true) }
    // Only handed to SettingsListContent; this composable never reads or changes it.
    val showSettingsAlert = remember { mutableStateOf(true) }
    val keys by viewModel.keys.collectAsState(initial = emptyList())
    val broadcast by viewModel.broadcast.collectAsState(initial = emptyList())
    val options by viewModel.options.collectAsState(initial = emptyList())
    // Holds the unsorted merge result; only the effect keyed on keys and broadcast writes it.
    val temporaryList: MutableState<List<GeneralList>> = remember { mutableStateOf(arrayListOf()) }
    // Reassigned from temporaryList on every recomposition of this function, so it always carries
    // the latest merge sorted by index.
    val items = remember { mutableStateOf(emptyList<GeneralList>()) }
    // Read directly on each recomposition rather than collected, and passed into getGeneralList.
    val firstAccessSettingsScreen = viewModel.getFirstAccessSettingsScreen()

    // Rebuilt on every recomposition from the current options list. If two options share a type,
    // the later one overwrites the earlier entry, and iteration keeps insertion order.
    val optionsFile = mutableMapOf<String, File?>()
    val context = LocalContext.current
    // Each option type maps to a file under cacheDir/Icons, e.g. availableImage "a/b/star.png"
    // becomes cacheDir/Icons/star.png.
    options.forEach { option ->
        optionsFile[option.type] = getImagePath(context, option.availableImage!!)?.let { File(it) }
    }

    // Keyed on Unit, so checkCritical runs once when this composable enters composition and is not
    // repeated on recomposition.
    LaunchedEffect(Unit) {
        viewModel.checkCritical()
    }

    LaunchedEffect(getData.value) {
        if (getData.value) {
            viewModel.getLocalKeys()
            viewModel.getLocalBroadcasts()
            viewModel.getLocalOption()
            // Reset after the three load calls so the effect body does nothing until the flag is
            // set true again.
            getData.value = false
        }
    }

    // Restarts whenever either list changes by equality, so an emission from either flow re-merges
    // both lists.
    LaunchedEffect(keys, broadcast) {
        temporaryList.value = getGeneralList(
            keys,
            broadcast,
            firstAccessSettingsScreen
        )
    }

    // Indices from getGeneralList are unique, so sorting fully fixes the order. For example, keys
    // with index 0 and 2 and a broadcast with index 1 display as key, broadcast, key.
    items.value = temporaryList.value.sortedBy { it.index }

    Surface(modifier = Modifier.fillMaxSize(), color = background) {
        // TopBarContent and SettingsListContent return composable lambdas that are invoked at
        // once; the content lambda receives the Scaffold's inner padding.
        Scaffold(
            topBar = { TopBarContent(navController, viewModel)() },
            bottomBar = {},
            modifier = Modifier.fillMaxSize(),
            containerColor = background,
            content = {
                SettingsListContent(
                    items, navController, optionsFile, viewModel, getData, showSettingsAlert
                )(it)
            }
        )
    }
}

/**
 * Draws the reorderable list with a bottom button. Row moves are written straight into the
 * caller's items state.
 */
@Composable
fun SettingsKeyAndBroadcast(
    items: MutableState<List<GeneralList>>,
    navController: NavController,
    optionsFile: Map<String, File?>,
    paddingValues: PaddingValues,
    viewModel: KeyAndBroadcastViewModel
) {
    // remember keeps the first MutableState passed in, so a different items instance passed on a
    // later call is ignored.
    val data = remember { mutableStateOf(items) }
    // Kept as a State object so each row content can read order mode itself; the delegated value
    // below is used inside onMove.
    val isOrderModeState = viewModel.isOrderMode.collectAsState(false)
    val isOrderMode by isOrderModeState
    val isSomeKeyMoved by viewModel.isReorderKey.collectAsState(initial = false)
    // Starts false and is shared by every row's content.
    val isPossibleToClick = remember { mutableStateOf(false) }
    val state =
        rememberReorderableLazyListState(
            onMove = { from, to ->
                if (isOrderMode) {
                    // removeAt followed by add moves one element. For example, moving from 0 to 2
                    // in [A, B, C] gives [B, C] after removal and [B, C, A] after insertion. Each
                    // move saves the whole list and raises the reorder flag that the bottom button
                    // checks.
                    val updatedList = data.value.value.toMutableList()
                    updatedList.add(to.index, updatedList.removeAt(from.index))
                    data.value.value = updatedList
                    viewModel.saveGeneralList(data.value.value)
                    viewModel.setReorderKey(true)

                }
            }
        )
    // The extra 70 dp of bottom padding lets the last rows scroll clear of the button that the
    // Column below draws over the list. Dragging starts only after a long press on the list.
    LazyColumn(
        state = state.listState,
        contentPadding = PaddingValues(
            start = 10.dp,
            top = paddingValues.calculateTopPadding() + 10.dp,
            end = 10.dp,
            bottom = paddingValues.calculateBottomPadding() + 70.dp
        ),
        modifier = Modifier
            .fillMaxSize()
            .reorderable(state)
            .detectReorderAfterLongPress(state),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        // Rows are keyed by GeneralList index, which getGeneralList keeps unique. LazyColumn
        // rejects duplicate keys.
        items(data.value.value.size, key = { data.value.value[it].index }) { index ->
            ReorderableItemContent(
                data.value.value,
                state,
                optionsFile,
                viewModel,
                navController,
                isPossibleToClick,
                isOrderModeState
            )(this, index)
        }
    }
    // Fills the screen with bottom arrangement so the button sits at the bottom, drawn on top of
    // the list.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .height(40.dp),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.Start
    ) {
        // If any row has been moved, the button asks the view model to show a dialog instead of
        // leaving; otherwise it pops the back stack. The positional ButtonColors give the disabled
        // state the same pink and white as the enabled state.
        Button(
            onClick = {
                if (isSomeKeyMoved) viewModel.setDialogShow(true) else
                    navController.popBackStack()
            },
            modifier = Modifier
                .fillMaxWidth()
                .background(background)
                .padding(10.dp),
            shape = RoundedCornerShape(12.dp),
            colors = ButtonColors(
                pink,
                white,
                pink,
                white
            )
        ) {
            KeysAndBroadcastsListButtonLabel()
        }
    }
}

/**
 * Draws one key row with its icon, title, badge, expiration date and option icons. A tap either
 * navigates to the key's settings or opens an access dialog.
 */
@Composable
fun KeyItemView(
    key: Key,
    optionsFile: Map<String, File?>,
    enabled: Boolean = false,
    viewModel: KeyAndBroadcastViewModel,
    navController: NavController,
    onClickItem: MutableState<Boolean>
) {
    val context = LocalContext.current
    val configuration = LocalConfiguration.current
    // The first configured locale formats the expiration date below.
    val locale = configuration.locales[0]
    val interactionSource = remember { MutableInteractionSource() }
    // A bounded black ripple with a 250 dp radius, passed to clickable together with the
    // remembered interaction source.
    val indication = ripple(
        bounded = true, radius = 250.dp,
        color = Color.Black
    )

    val isOrderModeEnabled by viewModel.isOrderMode.collectAsState(initial = false)

    // enabled only changes transparency: true draws saveKeyColor at alpha 0.8; the default false
    // keeps it opaque.
    val color =
        if (!enabled) saveKeyColor(key) else saveKeyColor(key).copy(alpha = .8f)

    // Если поставить в true, то можно сразу проверить как выглядит диалог, условия конечно нужно вернуть.
    val openDialog = remember { mutableStateOf(false) }

    // Shown while openDialog is true. A null access or message gives an empty message, and the
    // positive button closes the dialog.
    if (openDialog.value) {
        val message = key.access?.message ?: ""
        UniversalDialog(
            message,
            stringResource(R.string.resume_dialog),
            stringResource(R.string.title_dialog),
            onPositiveClick = {
                openDialog.value = false
            }
        )
    }


    Row(modifier = Modifier
        .fillMaxWidth()
        .clip(RoundedCornerShape(20.dp))
        .background(color)
        .clickable(
            interactionSource = interactionSource,
            indication = indication
        ) {
            // Keys whose access type is "2" never navigate and only open the dialog. Any other
            // type, including a null access, navigates only outside order mode and while
            // onClickItem is false. Setting the flag first stops a second tap from pushing another
            // screen until something clears it.
            if (key.access?.type != "2") {
                if (!isOrderModeEnabled && !onClickItem.value) {
                    onClickItem.value = true
                    navController.navigate(KeySettingsNav(key.code))
                }
            } else {
                openDialog.value = true
            }
        },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically) {

        Column(
            modifier = Modifier.padding(start = 15.dp, top = 10.dp, end = 15.dp, bottom = 7.dp)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = painterResource(id = key.icon.mapIcon()),
                        contentDescription = "icon",
                        modifier = Modifier.size(22.dp),
                        tint = white
                    )
                    // The title box shrinks from 220 to 180 dp in order mode to leave room for the
                    // reorder handle.
                    Box(
                        modifier = Modifier
                            .width(if (isOrderModeEnabled) 180.dp else 220.dp)
                            .padding(start = 10.dp),
                        contentAlignment = Alignment.CenterStart
                    ) {
                        Text(
                            text = key.title, style = DarkTypography.subtitle2,
                            maxLines = 3,
                            overflow = TextOverflow.Ellipsis, textAlign = TextAlign.Left
                        )
                    }
                }

                // isAwaKey picks which of the two badges is drawn; every key gets exactly one.
                if (key.isAwaKey) {
                    AwaKeyIcon()
                } else {
                    FingerPrintIcon()
                }

                if (isOrderModeEnabled) {
                    Column(
                        modifier = Modifier
                            .width(30.dp)
                            .padding(top = 40.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The handle appears only in order mode because of the enclosing check;
                        // visible itself is fixed at true.
                        AnimatedVisibility(
                            visible = true,
                            enter = fadeIn() + expandHorizontally(
                                animationSpec = tween(300)
                            ),
                            exit = slideOutHorizontally()
                        ) {
                            KeyItemReorderIcon()
                        }
                    }
                }
            }

            // The details column narrows to 80% of the width in order mode, matching the narrower
            // title.
            Column(
                modifier = Modifier
                    .then(if (isOrderModeEnabled) Modifier.fillMaxWidth(0.8f) else Modifier.fillMaxWidth())
                    .padding(start = 27.dp)
            ) {

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 5.dp, top = 5.dp, bottom = 5.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(R.string.validityPeriod),
                        style = DarkTypography.body1,
                        textAlign = TextAlign.Justify,
                    )
                    Spacer(modifier = Modifier.size(5.dp))
                    Text(
                        text = getExpirationDate(key.expirationDate, context, locale),
                        style = DarkTypography.body2,
                        textAlign = TextAlign.Justify,
                    )
                }

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 2.dp, top = 5.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // isMasterKey is compared as a string, so any value other than "0" shows the
                    // icon stored under "masterKey" in optionsFile.
                    if (key.isMasterKey != "0") {
                        Spacer(modifier = Modifier.width(5.dp))
                        AsyncImage(
                            model = optionsFile["masterKey"],
                            contentDescription = null,
                            modifier = Modifier.size(16.dp),
                            colorFilter = ColorFilter.tint(white)
                        )
                    }
                    // Matching is exact on the comma-split parts with no trimming. For example,
                    // "wifi,door" matches "door" but "wifi, door" yields " door" and no match.
                    // Icons follow optionsFile order, not the order in the key's string, and a
                    // null options value shows none.
                    optionsFile.forEach { optionsItem ->
                        if (key.options?.split(",")
                                ?.firstOrNull { it == optionsItem.key } != null
                        ) {
                            Spacer(modifier = Modifier.width(5.dp))
                            AsyncImage(
                                model = optionsItem.value,
                                contentDescription = null,
                                modifier = Modifier.size(16.dp),
                                colorFilter = ColorFilter.tint(white)
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Draws one broadcast row with its nickname, broadcast icon and expiration date. Unlike keys there
 * is no access check: a tap navigates with the broadcast code whenever order mode is off and the
 * shared click flag is false.
 */
@Composable
fun BroadcastItemView(
    broadcast: Broadcast,
    enabled: Boolean = false,
    viewModel: KeyAndBroadcastViewModel,
    navController: NavController,
    onClickItem: MutableState<Boolean>
) {
    val configuration = LocalConfiguration.current
    // enabled only lowers alpha to 0.8; the default false keeps saveColor opaque.
    val color = if (!enabled) saveColor(broadcast) else saveColor(broadcast)
        .copy(alpha = .8f)
    val locale = configuration.locales[0]
    val isReorderModeOn by viewModel.isOrderMode.collectAsState(initial = false)

    Row(modifier = Modifier
        .fillMaxWidth()
        .clip(RoundedCornerShape(20.dp))
        .background(color)
        .clickable {
            if (!isReorderModeOn && !onClickItem.value) {
                onClickItem.value = true
                navController.navigate(BroadcastSettingsNav((broadcast.code)))
            }
        },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically) {

        Row(
            modifier = Modifier.padding(start = 15.dp, top = 10.dp, end = 15.dp, bottom = 10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column {
                Row(
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(1f),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            painter = painterResource(id = broadcast.icon.mapIcon()),
                            contentDescription = "icon",
                            modifier = Modifier.size(22.dp),
                            tint = white
                        )
                        Box(
                            modifier = Modifier
                                .width(220.dp),
                            contentAlignment = Alignment.CenterStart

                        ) {
                            Column {
                                Text(
                                    text = broadcast.nickname,
                                    modifier = Modifier.padding(start = 12.dp),
                                    style = DarkTypography.subtitle2,
                                    maxLines = 3,
                                    overflow = TextOverflow.Ellipsis,
                                    textAlign = TextAlign.Left
                                )
                            }
                        }
                        // weight gives this box the width left after the icon and the 220 dp name
                        // box, and the icon is pushed to the end. Unspecified tint keeps the
                        // drawable's own colors.
                        Box(
                            modifier = Modifier
                                .weight(1f)
                                .size(60.dp),
                            contentAlignment = Alignment.CenterEnd
                        ) {
                            Icon(
                                painter = painterResource(id = R.drawable.ic_baseline_broadcast_58),
                                contentDescription = null,
                                modifier = Modifier.size(70.dp, 58.dp),
                                tint = Color.Unspecified
                            )
                        }
                        // The handle is shown only in order mode; visible itself is fixed at true.
                        if (isReorderModeOn) {
                            AnimatedVisibility(
                                visible = true,
                                modifier = Modifier.padding(start = 10.dp, top = 30.dp),
                                enter = fadeIn() + expandHorizontally(
                                    animationSpec = tween(300)
                                ),
                                exit = slideOutHorizontally()
                            ) {
                                KeyItemReorderIcon()
                            }
                        }
                    }
                }

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Row {
                        Spacer(modifier = Modifier.size(32.dp))
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // The context is read inline here instead of once at the top as in
                            // KeyItemView.
                            Text(
                                text = LocalContext.current.getString(R.string.validityPeriod),
                                style = DarkTypography.body1,
                                textAlign = TextAlign.Justify,
                            )
                            Text(
                                text = getExpirationDate(
                                    broadcast.expirationDate,
                                    LocalContext.current,
                                    locale
                                ),
                                style = DarkTypography.body2,
                                textAlign = TextAlign.Justify,
                            )
                        }
                    }
                }
            }
        }
    }
}


/**
 * Merges keys first, then broadcasts, into entries with distinct indices. Keys claim their indices
 * first, so on a collision the later item moves up to the next free integer. For example, keys
 * numbered 1 and 1 and a broadcast numbered 2 become 1, 2 and 3. A null list contributes nothing,
 * and two null lists give an empty result.
 */
private fun getGeneralList(
    keyList: List<Key>?,
    broadcastList: List<Broadcast>?,
    firstAccessSettingsScreen: Boolean
): List<GeneralList> {
    val resultList = mutableListOf<GeneralList>()
    val usedIndices = mutableListOf<Int>()

    if (keyList != null) {
        keyList.forEach {
            var index = it.indexNumber
            // Shift the index until it no longer collides with one already taken.
            while (usedIndices.contains(index)) {
                index++
            }

            resultList.add(GeneralList(keyItem = it, index = index))
            usedIndices.add(index)
        }
    }

    if (broadcastList != null) {
        broadcastList.forEach {
            var index = it.indexNumber
            // The same upward probe as for keys, against indices already taken by keys and by
            // earlier broadcasts.
            while (usedIndices.contains(index)) {
                index++
            }

            resultList.add(GeneralList(broadcastItem = it, index = index))
            usedIndices.add(index)
        }
    }

    return resultList
}

/**
 * Keeps only the text after the last "/", e.g. "icons/set/lock.png" becomes
 * cacheDir/Icons/lock.png; a value with no "/" is used whole. The path is built without checking
 * that the file exists.
 */
private fun getImagePath(context: Context, avatarId: String): String? {
    val fileName = avatarId.split("/").last()
    return File(context.cacheDir.absolutePath + "/Icons/" + fileName).path
}
