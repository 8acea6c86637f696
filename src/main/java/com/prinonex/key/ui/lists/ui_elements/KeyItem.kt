/*
 * Renders one Key as a rounded, tappable card. The card shows an icon, a title, a trailing awa or
 * fingerprint icon, the validity period, and small option icons loaded from the view model's URL
 * map. A press is handed to onPressKey together with this composable's remembered state holders,
 * so that function can change the ripple and raise either of the two dialogs drawn after the card.
 * The view model's optionsFile and blockOpenDoor flows are collected as state, and confirming the
 * access dialog calls viewModel.checkKeyAndStartOpen.
 */
package com.prinonex.key.ui.lists.ui_elements

import android.content.Context
import androidx.compose.foundation.Indication
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.prinonex.core.domain.entity.Key
import com.prinonex.key.R
import com.prinonex.key.ui.AwaKeyIcon
import com.prinonex.key.ui.FingerPrintIcon
import com.prinonex.key.ui.UniversalDialog
import com.prinonex.key.ui.lists.utils.onPressKey
import com.prinonex.key.ui.lists.utils.saveKeyColor
import com.prinonex.key.ui.lists.viewModels.KeyListViewModel
import com.prinonex.key.ui.theme.DarkTypography
import com.prinonex.key.ui.theme.white
import com.prinonex.key.util.extensions.getExpirationDate
import com.prinonex.key.util.extensions.mapper.mapIcon

/**
 * Composable function that displays a key item with optional details.
 *
 * @param key The key to display.
 * @param viewModel The ViewModel associated with this composable.
 * @param lazyListState The LazyListState for the list containing the key.
 * @param context The application context.
 * @param showCustomToastView A mutable state for controlling the visibility of a custom toast.
 * @param onShowCustomToast Callback for showing a custom toast with text and alignment.
 */


@Composable
fun KeyItem(
    key: Key,
    viewModel: KeyListViewModel,
    lazyListState: LazyListState,
    context: Context,
    showCustomToastView: MutableState<Boolean>,
    onShowCustomToast: (String, Alignment) -> Unit
) {
    // The configuration's locale list is ordered by preference, so the first entry is used to
    // format the expiration date further down.
    val locales = LocalConfiguration.current.locales
    val locale = locales[0]
    // This flag is only switched on through the onShowAlert callback given to onPressKey, and it
    // is switched off again by the dialog's close button.
    var showAlert by remember { mutableStateOf(false) }
    // This starts as true and is passed as a MutableState, not a value, so onPressKey can read and
    // overwrite it during a press; nothing in this composable reads it.
    val internetState = remember { mutableStateOf(true) }
    // Remembered so the same interaction source survives recomposition and stays paired with
    // rippleEffect in the indication modifier.
    val source = remember { MutableInteractionSource() }
    var showAccessDialog by remember { mutableStateOf(false) }
    // Collected with an empty map as the initial value. Until the flow emits, no option icons are
    // drawn and the master-key image model is null.
    val optionsFile = viewModel.optionsFile.collectAsState(mapOf())
    // The indication starts as null, so the card draws no press feedback until onPressKey stores
    // an Indication in this state.
    val rippleEffect = remember {
        mutableStateOf<Indication?>(
            null
        )
    }

    // The State object itself is passed to onPressKey, so the value is read at press time rather
    // than captured at composition; it starts as false.
    val blockOpenDoor = viewModel.blockOpenDoor.collectAsState(false)

    Row(
        modifier = Modifier.fillMaxSize(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // weight(1f, true) makes the card take all the width left in the outer Row.
        Surface(
            modifier = Modifier
                .indication(source, rippleEffect.value)
                .weight(1f, true)
                .pointerInput(key) {
                    // onPress runs inside a PressGestureScope, and that scope is passed to
                    // onPressKey as `this`, letting it react to the press being released or
                    // cancelled.
                    detectTapGestures(
                        onPress = {
                            onPressKey(
                                key = key,
                                context = context,
                                viewModel = viewModel,
                                lazyListState = lazyListState,
                                blockOpenDoor = blockOpenDoor,
                                pressGestureScope = this,
                                internetState = internetState,
                                rippleEffect = rippleEffect,
                                showCustomToastView,
                                onShowCustomToast,
                                onShowAccessDialog = { showAccessDialog = it },
                                onShowAlert = { showAlert = it }
                            )
                        })
                },
            shape = RoundedCornerShape(20.dp),
            color = saveKeyColor(key),
            shadowElevation = 0.dp,
            border = null,
        ) {
            Column(
                modifier = Modifier.padding(
                    start = 15.dp,
                    top = 10.dp,
                    end = 15.dp,
                    bottom = 7.dp
                )
            ) {
                Row(
                    Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Icon(
                            painter = painterResource(id = key.icon.mapIcon()),
                            contentDescription = "icon",
                            modifier = Modifier
                                .size(22.dp),
                            tint = white
                        )

                        Box(
                            Modifier
                                .width(220.dp)
                                .padding(start = 10.dp),
                            contentAlignment = Alignment.CenterStart,
                        ) {
                            // The title gets its access-type prefix only when the view model's
                            // switch state is on and the key has an access type.
                            val text = when {
                                viewModel.getStateSwitch() -> {
                                    // For example, access type "guest" and title "Door" give the
                                    // text "( guest ) Door".
                                    val keyText = if (key.access?.type != null) {
                                        StringBuilder().append("( ")
                                            .append(key.access?.type)
                                            .append(" ) ")
                                            .append(key.title)
                                    } else {
                                        key.title
                                    }
                                    keyText.toString()
                                }

                                else -> {
                                    key.title
                                }
                            }

                            // Long titles are cut at three lines with an ellipsis inside the fixed
                            // 220dp box.
                            Text(
                                textAlign = TextAlign.Left,
                                text = text,
                                maxLines = 3,
                                overflow = TextOverflow.Ellipsis,
                                style = DarkTypography.subtitle2,

                                )
                        }
                    }
                    // The trailing icon depends only on isAwaKey: AwaKeyIcon when it is true,
                    // FingerPrintIcon otherwise.
                    if (key.isAwaKey) AwaKeyIcon()
                    else FingerPrintIcon()
                }
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 27.dp),

                    ) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 5.dp, top = 5.dp, bottom = 5.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            textAlign = TextAlign.Justify,
                            text = stringResource(id = R.string.validityPeriod),
                            style = DarkTypography.body1,

                            )
                        Spacer(modifier = Modifier.size(5.dp))
                        // The expiration date is formatted with the context and the first
                        // configured locale chosen above.
                        Text(
                            textAlign = TextAlign.Justify,
                            text = getExpirationDate(key.expirationDate, context, locale),
                            style = DarkTypography.body2,
                        )
                    }

                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 5.dp, start = 2.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {

                        // isMasterKey is a string, so any value other than "0" shows the icon. Its
                        // image comes from the "masterKey" entry of optionsFile, which is null
                        // while the map lacks that entry.
                        if (key.isMasterKey != "0") {
                            Spacer(modifier = Modifier.width(5.dp))
                            AsyncImage(
                                model = optionsFile.value["masterKey"],
                                contentDescription = null,
                                colorFilter = ColorFilter.tint(white),
                                modifier = Modifier.size(16.dp)
                            )

                        }
                        // Show an icon for every option file that the key has among its options
                        optionsFile.value.entries.forEach { (t, u) ->
                            val option =
                                key.options?.split(",")?.firstOrNull { it == t }
                            // Matching is an exact string comparison against the comma-split
                            // options with no trimming. With options "a,b" and a map key "b" the
                            // icon shows, but with options "a, b" the piece " b" does not match.
                            // Null options show no icons, and icons appear in the map's iteration
                            // order.
                            if (option != null) {
                                Spacer(modifier = Modifier.width(5.dp))
                                AsyncImage(
                                    model = u,
                                    contentDescription = null,
                                    colorFilter = ColorFilter.tint(white),
                                    modifier = Modifier.size(16.dp)
                                )
                            }

                        }

                    }

                }
            }
        }
    }
    // The dialog is drawn after the Row, outside the card, and only while showAlert is true.
    if (showAlert)
        UniversalDialog(
            message = stringResource(R.string.alert_dialog_update_keys),
            namePositiveButton = stringResource(R.string.close_window),
            onPositiveClick = {
                showAlert = false

            })

    // The non-null assertions require key.access to be set whenever this flag is true; if it is
    // null, composing the dialog throws.
    if (showAccessDialog) {
        // timeToOpen appends "000" to the time string before parsing, which multiplies it by 1000
        // as text: "15" becomes 15000. A time that is not numeric makes toLong throw
        // NumberFormatException. On OK the flag is cleared before checkKeyAndStartOpen runs, while
        // cancel and the update-request action only close the dialog.
        AccessDialog(
            message = key.access!!.message,
            timeToOpen = (key.access!!.time + "000").toLong(),
            typeAccess = key.access!!.type,
            onClickCancel = { showAccessDialog = false },
            onClickOK = {
                showAccessDialog = false
                viewModel.checkKeyAndStartOpen(context, key)
            },
            onClickAndRequestUpdate = { showAccessDialog = false }
        )
    }

}
