/*
 * Shows an edit form for a key's name, colour and icon, and saves it on a Save tap. Each edit
 * changes both local Compose state and the passed Key object, and colour and icon choices are also
 * sent to the view model. Tapping Save calls updateItemParams and sets a flag. That flag brings
 * SubscribeSaveKeyEvent into composition, where it watches keyDetailViewState and reacts with a
 * toast and, on success, a back navigation. SubscribeSaveKeyEvent builds its message from either a
 * Key or a Broadcast, so it serves more than this screen.
 */
package com.prinonex.key.ui.detail.fragment.elements.cards

import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text as MaterialText
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.prinonex.core.domain.entity.Broadcast
import com.prinonex.core.domain.entity.Key
import com.prinonex.key.R
import com.prinonex.key.ui.detail.KeyDetailViewState
import com.prinonex.key.ui.detail.fragment.elements.ColorPickerGrid
import com.prinonex.key.ui.detail.fragment.elements.IconPickerGrid
import com.prinonex.key.ui.detail.fragment.elements.KeyNameTextField
import com.prinonex.key.ui.detail.fragment.elements.colourSaver
import com.prinonex.key.ui.detail.fragment.elements.iconId
import com.prinonex.key.ui.detail.fragment.elements.iconSaver
import com.prinonex.key.ui.detail.fragment.elements.iconString
import com.prinonex.key.ui.detail.viewmodel.KeyDetailViewModel
import com.prinonex.key.ui.theme.pink
import com.prinonex.key.util.extensions.toColor
import com.prinonex.key.util.extensions.toHexString
import timber.log.Timber

@Composable
fun EditKeyContent(
    viewModel: KeyDetailViewModel,
    navController: NavController,
    key: Key
) {
    // The colour goes through rememberSaveable with colourSaver, so it survives configuration
    // changes; it starts from the key's hex string converted with toColor.
    var currentlySelectedColor by rememberSaveable(saver = colourSaver()) {
        mutableStateOf(key.color.toColor())
    }
    // The icon is held as an Int id converted from the key's icon string, and iconSaver lets it
    // survive recreation too.
    var currentlySelectedIcon by rememberSaveable(saver = iconSaver()) {
        mutableIntStateOf(key.icon.iconId())
    }
    // Unlike colour and icon, the title uses plain remember, so after recreation it starts again
    // from key.title.
    var title by remember { mutableStateOf(key.title) }
    
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 15.dp)
    ) {
        Column {
            Text(
                text = stringResource(R.string.key_name),
                fontWeight = FontWeight(500)
            )
            // Each keystroke updates the local state so the field recomposes, and writes straight
            // into key.title.
            KeyNameTextField(title, title, onValueChange = { newValue ->
                title = newValue
                key.title = newValue
            })
        }
        Column(
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text(
                text = stringResource(R.string.change_color),
                fontWeight = FontWeight(500)
            )
            // A colour pick updates three places: the local state that drives the grid highlight,
            // the view model, and key.color as a hex string.
            ColorPickerGrid(currentlySelectedColor, { color ->
                currentlySelectedColor = color
                viewModel.setColorKey(color)
                key.color = color.toHexString()
            }, modifier = Modifier.align(Alignment.CenterHorizontally))
        }
        Column(modifier = Modifier.fillMaxWidth()) {
            Text(
                text = stringResource(R.string.change_icon),
                fontWeight = FontWeight(500)
            )
            IconPickerGrid(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                currentlySelectedIcon, { icon ->
                    currentlySelectedIcon = icon
                    // The view model receives the Int id, while key.icon stores it converted back
                    // to a string with iconString.
                    viewModel.setIconKey(icon)
                    key.icon = icon.iconString()
                }
            )
        }
    }
    Divider(
        modifier = Modifier.padding(1.dp)
    )
    // Only the Save click sets this flag and nothing resets it, so once the first save has been
    // tapped the subscriber stays composed for as long as this composable is.
    var stateCheckRequest by remember {
        mutableStateOf(false)
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                // Both steps run in the same click handler, so the subscriber composes on the next
                // frame. Whatever view state is current at that point is handled right away.
                viewModel.updateItemParams()
                stateCheckRequest = true
            },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        
        MaterialText(
            stringResource(R.string.save),
            modifier = Modifier.padding(top = 12.dp, bottom = 12.dp),
            color = pink,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold
        )
    }
    if (stateCheckRequest) {
        SubscribeSaveKeyEvent(
            viewModel = viewModel,
            navController = navController,
            key = key
        )
    }
}

@Composable
fun SubscribeSaveKeyEvent(
    viewModel: KeyDetailViewModel,
    navController: NavController,
    key: Key? = null,
    broadcast: Broadcast? = null
) {
    val context = LocalContext.current
    val stateSaveKey = viewModel.keyDetailViewState.observeAsState()
    
    // A non-null key wins; for example a key titled "Home" fills R.string.saved with "Home". If
    // key is null, broadcast must be non-null, otherwise the !! throws a NullPointerException
    // during composition.
    val message = key?.run {
        stringResource(R.string.saved, key.title)
    } ?: run {
        stringResource(R.string.saved, broadcast!!.nickname)
    }
    
    // Toast and navigation run straight from composition, so any recomposition that still sees the
    // same state repeats them; only the error toast runs once per error. Null before the first
    // emission, and any state not listed, does nothing.
    when (val state = stateSaveKey.value) {
        is KeyDetailViewState.Success -> {
            // The toast is queued before popBackStack, so it shows while the screen is leaving.
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            viewModel.onKeyUpdateWasMade()
            navController.popBackStack()
        }
        
        is KeyDetailViewState.Error -> {
            // Keyed on the error state, so the log and toast run once per distinct Error value. If
            // the exception has no localized message, the toast falls back to "Error".
            LaunchedEffect(state) {
                Timber.e(state.exception.localizedMessage)
                Toast.makeText(
                    context,
                    state.exception.localizedMessage ?: "Error",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
        
        is KeyDetailViewState.EmptyTitleError -> {
            Toast.makeText(
                context,
                context.getString(R.string.key_title_cant_be_empty),
                Toast.LENGTH_SHORT
            ).show()
        }

        else -> {}
    }
}
