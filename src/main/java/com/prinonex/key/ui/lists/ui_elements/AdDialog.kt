/*
 * Shows a dialog with one key's ad image, taken from the view model's key list. ImageAdapter
 * resolves each key's local image path and its link. The first key with a path is picked, and
 * tapping its image opens the link through the platform URI handler. Dismissal, from the close
 * button or from the dialog's own dismiss request, goes to onDismiss.
 */
package com.prinonex.key.ui.lists.ui_elements

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import coil.compose.AsyncImage
import com.prinonex.key.R
import com.prinonex.key.ui.lists.utils.ImageAdapter
import com.prinonex.key.ui.lists.viewModels.KeyListViewModel
import com.prinonex.key.ui.theme.colorBackgroundControler
import com.prinonex.key.ui.theme.white
import java.io.File

/**
 * The partner advert the server asks for (criticality 11): the ad image of the first key in the
 * list that has one, a tap on it opening the partner's link, and a close button. Without a key
 * that has an ad image nothing is shown.
 */
@Composable
fun AdDialog(viewModel: KeyListViewModel, context: Context, onDismiss: () -> Unit) {
    val keys by viewModel.keys.collectAsState()
    // A new ImageAdapter is created on every recomposition; it is not remembered.
    val imageAdapter = ImageAdapter()
    // The early return draws nothing when no key has an image, for example when the list is empty.
    // onDismiss is not called in that case, so the caller's state stays as it was.
    val key = keys.firstOrNull { imageAdapter.getUrlImage(context, it) != null } ?: return
    // getUrlImage is called again for the chosen key. The !! relies on it returning non-null
    // again, as it just did during the search.
    val imagePath = imageAdapter.getUrlImage(context, key)!!
    // A null link leaves the image shown but not clickable.
    val link = imageAdapter.getLinkImage(key)
    val uriHandler = LocalUriHandler.current

    Dialog(onDismissRequest = onDismiss) {
        Surface(shape = RoundedCornerShape(20.dp), color = colorBackgroundControler) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                AsyncImage(
                    model = File(imagePath),
                    contentDescription = key.title,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(20.dp)
                        .clip(RoundedCornerShape(12.dp))
                        .clickable(enabled = link != null) { link?.let { uriHandler.openUri(it) } }
                )
                // The close button and the dialog's dismiss request both go to the same onDismiss.
                TextButton(onClick = onDismiss) {
                    Text(text = stringResource(R.string.close_window), color = white)
                }
            }
        }
    }
}
