package com.prinonex.key.ui.lists.screens.keys

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import coil.compose.AsyncImage
import com.prinonex.core.domain.entity.Key
import com.prinonex.key.R
import com.prinonex.key.nav.elementsNavigations.KeyListNav
import com.prinonex.key.ui.lists.utils.ImageAdapter
import com.prinonex.key.ui.lists.viewModels.SuccessfulOpenDoorViewModel
import com.prinonex.key.ui.theme.DarkTypography
import com.prinonex.key.ui.theme.white
import java.io.File

/**
 * The body of the success screen: the opened key, the open count when the server sent one, the
 * partner promo that key.adIterator points at (provider, dealer or D-key; a tap opens its link),
 * and a button back to the key list. Once the key is known the iterator moves on, so the next
 * open shows the next partner that has an image.
 */
@Composable
fun SuccessfulOpenDoorScreenContent(
    key: Key?,
    context: Context,
    isOpenAwaKey: Boolean,
    imageAdapter: Lazy<ImageAdapter>,
    navController: NavController,
    viewModel: SuccessfulOpenDoorViewModel,
    uriHandler: UriHandler,
    countOpens: String,
) {
    // Read before updateIteratorState moves key.adIterator on, and kept for this key.
    val imagePath = remember(key) { key?.let { imageAdapter.value.getUrlImage(context, it) } }
    val imageLink = remember(key) { key?.let { imageAdapter.value.getLinkImage(it) } }
    LaunchedEffect(key) {
        key?.let { viewModel.updateIteratorState(it) }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = 60.dp, bottom = 30.dp),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Column(
            modifier = Modifier.padding(horizontal = 20.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_baseline_open_lock_24),
                contentDescription = null,
                modifier = Modifier.size(80.dp),
                tint = white
            )
            Text(
                text = stringResource(R.string.the_door_is_open),
                color = white,
                textAlign = TextAlign.Center,
                style = DarkTypography.h2
            )
            key?.let {
                Text(
                    text = it.title,
                    color = white,
                    textAlign = TextAlign.Center,
                    style = DarkTypography.body1
                )
            }
            if (countOpens != "") {
                Text(
                    text = "${stringResource(R.string.auto_opening)}: $countOpens",
                    color = white,
                    textAlign = TextAlign.Center,
                    style = DarkTypography.body1
                )
            }
        }

        imagePath?.let { path ->
            AsyncImage(
                model = File(path),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(20.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .clickable(enabled = imageLink != null) {
                        imageLink?.let { uriHandler.openUri(it) }
                    }
            )
        }

        // The list is opened anew, asking it to check whether the rating prompt is due.
        ShowButton(nameButton = stringResource(R.string.close_window)) {
            navController.navigate(KeyListNav(checkEvaluation = true)) {
                popUpTo(0)
            }
        }
    }
}
