/*
 * Draws a key's extra access possibilities, link openings and call openings, as rows in a Compose
 * column. Each row shows a label, a formatted phone number for calls, an expiration date, an
 * option icon read from the cache directory, and an edit button. PossibilitiesList drops
 * incomplete entries and pairs each remaining one with the Option of its type. PossibilityRow
 * draws one entry and, on an edit tap, navigates to the link details or the call preview screen
 * using the key collected from KeyDetailViewModel. Link rows are always placed above call rows.
 */
package com.prinonex.key.ui.detail.fragment.elements

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.skydoves.landscapist.glide.GlideImage
import com.prinonex.core.data.remote.entity.mdeDto.OpenCallDto
import com.prinonex.core.data.remote.entity.mdeDto.OpenLinkDto
import com.prinonex.core.data.remote.entity.mdeDto.PossibilitiesDto
import com.prinonex.core.domain.entity.Option
import com.prinonex.key.R
import com.prinonex.key.nav.detailsNavigations.possibilitiesNavigations.openCallNavigations.PreviewOpenCallScreenNav
import com.prinonex.key.nav.detailsNavigations.possibilitiesNavigations.openLinkNavigations.LinkDetailsNav
import com.prinonex.key.ui.detail.viewmodel.KeyDetailViewModel
import com.prinonex.key.ui.theme.black
import com.prinonex.key.ui.theme.darkBlue
import com.prinonex.key.ui.theme.gray
import java.io.File
import kotlin.io.encoding.Base64
import timber.log.Timber

@Composable
fun PossibilitiesList(
    possibilities: PossibilitiesDto,
    navController: NavController,
    options: List<Option>,
    viewModel: KeyDetailViewModel
) {
    // Only entries whose link and close date are not empty strings are kept. A null list stays
    // null, so its forEach is skipped and nothing is drawn for that kind.
    val openLinksList = possibilities.openLink?.filter { it.link != "" && it.dt_close != "" }
    val openCallsList =
        possibilities.openCall?.filter { it.childMobile != "" && it.numberSluice != "" }
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        openLinksList?.forEach {
            // The option is looked up again for every link. If options holds no entry of type
            // "openLink" while at least one link remains after filtering, the !! throws a
            // NullPointerException.
            val option = options.find { option -> option.type == "openLink" }!!
            PossibilityRow(
                openLink = it, openCall = null, navController = navController, options = option,
                viewModel
            )
        }

        // Call rows follow all link rows. The index is only logged and does not affect layout.
        openCallsList?.forEachIndexed { index, it ->
            Timber.e("$index")
            // The same precondition holds for calls: options needs an entry of type "openCall"
            // whenever a call remains after filtering.
            val option = options.find { option -> option.type == "openCall" }!!
            PossibilityRow(
                openLink = null, openCall = it, navController = navController, options = option,
                viewModel
            )
        }
    }
}

@Composable
fun PossibilityRow(
    openLink: OpenLinkDto?,
    openCall: OpenCallDto?,
    navController: NavController,
    options: Option,
    viewModel: KeyDetailViewModel
) {
    val context = LocalContext.current as Context
    // The key starts as null until the flow emits. Until then the edit taps below do nothing,
    // because both branches check key for null.
    val key = viewModel.key.collectAsState(null).value

    HorizontalDivider(thickness = 1.dp, color = gray)
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null nickname and an empty nickname both become the unknown string.
        val nickname = if (openCall?.nickname == "") {
            stringResource(id = R.string.unknown)
        } else {
            openCall?.nickname ?: stringResource(id = R.string.unknown)
        }
        Column(
            modifier = Modifier.padding(start = 21.dp, top = 12.dp, bottom = 15.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Link rows ignore the nickname and always use the generic link title.
            val label =
                if (openCall != null) nickname else stringResource(id = R.string.link_for_open_title)
            Text(
                text = label,
                modifier = Modifier.padding(bottom = 3.dp),
                fontWeight = FontWeight.Bold,
                fontSize = 13.sp,
                color = black
            )

            // The phone line appears only for calls with a non-null numberSluice. In that case
            // childMobile is asserted non-null.
            openCall?.numberSluice?.let {
                val childMobile = openCall.childMobile!!
                // The first three characters are passed as the country code. For example,
                // "12345678" gives "123". substring throws if childMobile is shorter than three
                // characters.
                val code = childMobile.substring(0, 3)
                val number = viewModel.getFormattedNumber(phoneNumber = childMobile, currentCountryCode = code)
                Text(
                    text = number,
                    modifier = Modifier.padding(bottom = 3.dp),
                    fontSize = 13.sp,
                    color = black
                )
            }

            // The close date comes from whichever entry is present, with calls checked first. A
            // fixed placeholder timestamp string is used when the date is null or both entries are
            // null. getExpirationKeyDate then turns this text into the displayed date using the
            // context.
            val expirationDateLong = if (openCall != null) {
                openCall.dateClose ?: "0000-00-00 00:00:00"
            } else if (openLink != null) {
                openLink.dt_close ?: "0000-00-00 00:00:00"
            } else {
                "0000-00-00 00:00:00"
            }
            val expirationDate = getExpirationKeyDate(expirationDateLong, context)

            Text(text = expirationDate, fontWeight = FontWeight.Medium, fontSize = 13.sp, color = gray)

            Row(modifier = Modifier.padding(top = 3.dp), verticalAlignment = Alignment.Top) {
                Spacer(modifier = Modifier.padding(start = 5.dp))
                // availableImage must be non-null here. Only its file name is used to locate the
                // cached icon, which is then tinted dark blue.
                val iconPath = getImagePath(context, options.availableImage!!)
                GlideImage(
                    imageModel = iconPath,
                    modifier = Modifier.size(16.dp),
                    colorFilter = ColorFilter.tint(darkBlue)
                )
            }
        }
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_baseline_edit_icon_30),
                contentDescription = "Edit child key icon",
                modifier = Modifier
                    .padding(19.dp)
                    .clickable {
                        // The link branch wins whenever openLink is non-null. Its let returns Unit
                        // even when key is null, so the elvis operator falls through to openCall
                        // only when openLink itself is null.
                        openLink?.let {
                            // A null link becomes the text "null" through toString. That text is
                            // then turned into UTF-8 bytes and Base64 text, which is passed as the
                            // link argument.
                            val openLinkBase64 = it.link.toString()
                            val encodedLink = openLinkBase64.encodeToByteArray()
                            val linkValue = Base64.encode(encodedLink)
                            if (key != null) {
                                navController.navigate(
                                    LinkDetailsNav(
                                        codeMp = key.codeMp ?: "",
                                        codeKey = key.code,
                                        link = linkValue,
                                        dateEnd = it.dt_close ?: ""
                                    )
                                )
                            }
                        } ?: openCall?.let {
                            if (key != null) {
                                // Missing call fields are passed as empty strings, while codeKey
                                // and address come from the collected key.
                                navController.navigate(
                                    PreviewOpenCallScreenNav(
                                        numberSluice = it.numberSluice ?: "",
                                        dateEnd = it.dateClose ?: "",
                                        nickname = it.nickname ?: "",
                                        codeMP = key.codeMp ?: "",
                                        codeKey = key.code,
                                        address = key.address,
                                        childMobile = it.childMobile ?: ""
                                    )
                                )
                            }
                        }
                    }
            )
        }
    }
}

/**
 * Keeps only the last segment after "/" and places it under the Icons folder in the cache
 * directory. For example, "a/b/icon.png" gives "<cacheDir>/Icons/icon.png". The file is not
 * checked for existence; a missing file simply yields a path that the image loader cannot read.
 */
private fun getImagePath(context: Context, name: String): String {
    val iconName = name.split("/").last()
    val file = File("${context.cacheDir.absolutePath}/Icons/$iconName")
    return file.path
}
