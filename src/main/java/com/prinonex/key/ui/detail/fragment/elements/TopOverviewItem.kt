/*
 * Draws a summary card for a key or a broadcast. The colour and icon come from the view model's
 * LiveData, picked by whether a key is passed. The title, validity and option icons come from the
 * entity itself. Option icons are matched against the full options list by type and loaded with
 * Glide from the app's cache directory through overviewIconPath.
 */
package com.prinonex.key.ui.detail.fragment.elements

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.skydoves.landscapist.glide.GlideImage
import com.prinonex.core.domain.entity.Broadcast
import com.prinonex.core.domain.entity.Key
import com.prinonex.core.domain.entity.Option
import com.prinonex.key.R
import com.prinonex.key.ui.AwaKeyIcon
import com.prinonex.key.ui.FingerPrintIcon
import com.prinonex.key.ui.detail.viewmodel.KeyDetailViewModel
import com.prinonex.key.ui.theme.DarkTypography
import com.prinonex.key.ui.theme.white
import java.io.File

/**
 * The card at the top of the key and camera settings pages: the item as it looks in the list, with
 * the colour and icon the view model holds, so a pick in the appearance card shows here at once.
 * A key is drawn when one is given, otherwise selectBroadcast; with neither, nothing is drawn.
 */
@Composable
fun TopOverviewItem(
    viewModel: KeyDetailViewModel,
    options: List<Option>,
    key: Key? = null,
    selectBroadcast: Broadcast? = null
) {
    // The context feeds both getExpirationKeyDate and overviewIconPath below.
    val context = LocalContext.current
    // observeAsState yields null until the chosen LiveData has a value, so the card needs a
    // fallback colour. Passing a key switches both colour and icon to the key's streams, even if
    // selectBroadcast is also given.
    val color by (if (key != null) viewModel.colorKey else viewModel.colorBroadcast).observeAsState()
    // Holds a drawable resource id, and null falls back to the default drawable at the Icon.
    val icon by (if (key != null) viewModel.iconKey else viewModel.iconBroadcast).observeAsState()
    // Takes the first non-null of the key's title and the broadcast's nickname. When both are null
    // the composable returns here, so nothing at all is drawn.
    val title = key?.title ?: selectBroadcast?.nickname ?: return
    // If key is null, the title step above has already returned unless selectBroadcast is set, so
    // the !! is reached only with a broadcast present.
    val expirationDate = key?.expirationDate ?: selectBroadcast!!.expirationDate

    // The card colour is the view model's colour, or white before it emits.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 15.dp, top = 15.dp, end = 15.dp, bottom = 10.dp),
        shape = RoundedCornerShape(20.dp),
        color = color ?: white,
        shadowElevation = 8.dp
    ) {
        Column(modifier = Modifier.padding(start = 15.dp, top = 10.dp, end = 15.dp, bottom = 7.dp)) {
            // SpaceBetween keeps the icon and title at the start and pushes the key-type icon to
            // the end.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Icon(
                        painter = painterResource(id = icon ?: R.drawable.ic_baseline_d_24),
                        contentDescription = "icon",
                        tint = white,
                        modifier = Modifier.size(22.dp)
                    )
                    // The fixed 220dp width lets a long title wrap to its two lines and then end
                    // in an ellipsis, instead of crowding out the key-type icon.
                    Box(
                        modifier = Modifier
                            .width(220.dp)
                            .padding(start = 10.dp),
                        contentAlignment = Alignment.CenterStart
                    ) {
                        Text(
                            text = title,
                            textAlign = TextAlign.Left,
                            maxLines = 2,
                            overflow = TextOverflow.Ellipsis,
                            style = DarkTypography.subtitle2
                        )
                    }
                }
                // Broadcasts get no type icon; for a key, isAwaKey picks between the two icons.
                if (key != null) {
                    if (key.isAwaKey) AwaKeyIcon() else FingerPrintIcon()
                }
            }
            // The 27dp start plus the validity row's 5dp gives 32dp. That equals the 22dp icon
            // plus the title's 10dp padding, so the validity line starts under the title.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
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
                        text = stringResource(id = R.string.validityPeriod),
                        style = DarkTypography.body1
                    )
                    Spacer(modifier = Modifier.size(5.dp))
                    // The expiry comes from the key when given, else from the broadcast.
                    Text(
                        text = getExpirationKeyDate(expirationDate, context),
                        style = DarkTypography.body2
                    )
                }
                if (key != null) {
                    // The master-key icon first, then one icon for each option the key has, in the
                    // order of options.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 2.dp, top = 5.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // key.options is a comma-separated list of option types. Null gives an
                        // empty list, so then only the master-key icon can appear.
                        val keyOptions = key.options?.split(",").orEmpty()
                        // An option shows if it is the masterKey type while isMasterKey is
                        // anything but "0", or if its type is in the key's list. Sorting by the
                        // boolean puts false first and keeps the rest in order. For example,
                        // options [a, masterKey, b] with key options "a,b" and isMasterKey "1"
                        // come out as masterKey, a, b.
                        val shown = options.filter {
                            (it.type == "masterKey" && key.isMasterKey != "0") || it.type in keyOptions
                        }.sortedBy { it.type != "masterKey" }
                        // Options without an availableImage draw neither an icon nor its spacer.
                        shown.forEach { option ->
                            option.availableImage?.let { image ->
                                Spacer(modifier = Modifier.width(5.dp))
                                // The icon is loaded from the local cache file rather than the
                                // remote path, and tinted white like the rest of the card.
                                GlideImage(
                                    imageModel = overviewIconPath(context, image),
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
}

/**
 * Option icons are cached under "<cacheDir>/Icons/" by the last segment of their remote path.
 */
private fun overviewIconPath(context: Context, image: String): String =
    File(context.cacheDir.absolutePath + "/Icons/" + image.split("/").last()).path
