/*
 * Shows the child keys of a key detail screen. ChildKeyList puts the entry whose phone number
 * equals the view model's self number first and hands each key to ChildKeyRow. Each row shows a
 * name, a formatted phone, an expiry line from getExpirationKeyDate, and option icons read from
 * files under the cache's Icons folder. Its edit icon navigates to one of two destinations,
 * passing the key code and the whole key as Gson JSON.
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
import com.google.gson.Gson
import com.skydoves.landscapist.glide.GlideImage
import com.prinonex.core.domain.entity.Option
import com.prinonex.core.domain.entity.ParentKey
import com.prinonex.key.R
import com.prinonex.key.nav.detailsNavigations.GiveKeyNav
import com.prinonex.key.nav.detailsNavigations.possibilitiesNavigations.EditingKeyAwaNav
import com.prinonex.key.ui.detail.viewmodel.KeyDetailViewModel
import com.prinonex.key.ui.theme.black
import com.prinonex.key.ui.theme.darkBlue
import com.prinonex.key.ui.theme.gray
import com.prinonex.key.ui.theme.pink
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import timber.log.Timber

@Composable
fun ChildKeyList(
    viewModel: KeyDetailViewModel,
    navController: NavController,
    options: List<Option>,
    childKeyObs: List<ParentKey>
) {
    Column {
        // The user's own key goes first, followed by all other keys
        val list = arrayListOf<ParentKey?>(childKeyObs.firstOrNull { it.phoneNumber == viewModel.getSelfPhoneNumber() })

        // Every key with the self number is skipped here, so if several share it only the first
        // found by firstOrNull is shown. For example, keys A(self), B, C(self) give the list [A,
        // B].
        for (key in childKeyObs) {
            if (key.phoneNumber != viewModel.getSelfPhoneNumber()) {
                list.add(key)
            }
        }

        list.forEach {
            // The first slot is null when no key matches the self number, and let skips it so no
            // row is drawn for it.
            it?.let {
                ChildKeyRow(viewModel, navController, it, options)
            }
        }
    }
}

@Composable
fun ChildKeyRow(
    viewModel: KeyDetailViewModel,
    navController: NavController,
    parentKey: ParentKey,
    options: List<Option>
) {
    val localContext = LocalContext.current

    HorizontalDivider(thickness = 1.dp, color = gray)

    Row(
        Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Column(Modifier.padding(start = 21.dp, top = 12.dp, bottom = 15.dp)) {

            // An empty or null name shows the not_specified_title text even for the user's own
            // key. The fixed label replaces the name only when a name exists and the phone matches
            // the self number.
            val name = if(!parentKey.name.isNullOrEmpty()) {
                val extraName = if (parentKey.phoneNumber == viewModel.getSelfPhoneNumber()) {
                    "Мой ключ"
                } else parentKey.name!!

                extraName
            } else stringResource(R.string.not_specified_title)

            Text(
                text = name,
                color = black,
                fontSize = 13.sp,
                fontWeight = FontWeight(700),
                modifier = Modifier.padding(bottom = 3.dp)
            )

            // The first three characters of the raw number are passed as the second argument
            // alongside the full number.
            val phone = viewModel.getFormattedNumber(
                parentKey.phoneNumber,
                parentKey.phoneNumber.substring(
                    0,
                    3
                )
            )

            Text(
                text = phone,
                color = black,
                fontSize = 13.sp,
                fontWeight = FontWeight(400),
                modifier = Modifier.padding(bottom = 3.dp)
            )

            // A null expiry is replaced by the all-zero sentinel, which makes getExpirationKeyDate
            // return the indefinedKey text instead of trying to parse it.
            Text(
                text = getExpirationKeyDate(
                    parentKey.expirationDate ?: "0000-00-00 00:00:00",
                    localContext
                ),
                color = gray,
                fontSize = 13.sp,
                fontWeight = FontWeight(500)
            )

            Row(Modifier.padding(top = 3.dp)) {
                if(parentKey.phoneNumber == viewModel.getSelfPhoneNumber()) {
                    // The own key shows the icon of the first option typed "masterKey" ahead of
                    // its other option icons. If no such option exists, nothing is drawn.
                    val optionMasterKey = options.firstOrNull { it.type == "masterKey" }
                    optionMasterKey?.let {
                        Spacer(modifier = Modifier.padding(start = 5.dp))
                        GlideImage(
                            imageModel = getImagePath(localContext, (it.availableImage!!)),
                            modifier = Modifier.size(16.dp),
                            colorFilter = ColorFilter.tint(darkBlue)
                        )
                    }
                }

                for (option in options) {
                    // The key's options field is a comma-separated list matched exactly against
                    // each option type. Icons follow the order of the options list, not the key's
                    // string: option types [x, y, z] with key options "z,x" draw x then z.
                    val optionType = parentKey.options?.split(",")?.firstOrNull { it == option.type }
                    optionType?.let {
                        Spacer(modifier = Modifier.padding(start = 5.dp))
                        GlideImage(
                            imageModel = getImagePath(localContext, (option.availableImage!!)),
                            modifier = Modifier.size(16.dp),
                            colorFilter = ColorFilter.tint(darkBlue)
                        )
                    }
                }
            }
        }

        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Icon(
                painter = painterResource(id = R.drawable.ic_baseline_edit_icon_30),
                contentDescription = "Edit child key icon",
                modifier = Modifier
                    .padding(19.dp)
                    .clickable {
                        // AWA keys open EditingKeyAwaNav and all others open GiveKeyNav. Both
                        // receive the key code, or an empty string when it is null, and the full
                        // key as JSON.
                        if (parentKey.isAwaKey)
                            navController.navigate(
                                EditingKeyAwaNav(
                                    parentKey.keyCode ?: "",
                                    Gson().toJson(parentKey)
                                )
                            )
                        else navController.navigate(
                            GiveKeyNav(
                                parentKey.keyCode ?: "",
                                Gson().toJson(parentKey)
                            )
                        )
                    }, tint = pink
            )
        }
    }


}

/**
 * Parses a "yyyy-MM-dd HH:mm:ss" value and returns the until text followed by "dd.MM.yyyy HH:mm".
 * When timeIsFront is true the time comes before the date, as in "HH:mm dd.MM.yyyy".
 */
fun getExpirationKeyDate(expirationDate: String, context: Context, timeIsFront: Boolean = false): String {
    if (expirationDate == "0000-00-00 00:00:00") return context.getString(R.string.indefinedKey)
    try {
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        val dateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
        val date = dateFormat.format(format.parse(expirationDate)!!)

        val dateTimeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
        val time = dateTimeFormat.format(format.parse(expirationDate)!!)

        return (context.getString(R.string.until)) + " " + if (!timeIsFront) "$date $time" else "$time $date"

    } catch (e: Exception) {
        // A parse failure is only logged, and control falls through to return the unknown text.
        Timber.d("mDate $e")
    }
    return context.getString(R.string.unknown)
}

/**
 * Keeps only the part after the last "/" and places it under cacheDir/Icons, so "a/b/lock.png"
 * becomes "<cache>/Icons/lock.png". A value with no slash is used whole. The file's existence is
 * not checked.
 */
private fun getImagePath(context: Context, imageUrl: String): String {
    val iconsPath = context.cacheDir.absolutePath + "/Icons" + "/" + (imageUrl.split("/")).last()
    val iconFile = File(iconsPath)
    return iconFile.path
}

/**
 * Builds the same cache Icons path as getImagePath, but from the option's availableImage.
 */
fun getImageByOption(option: Option, context: Context): String {
    val iconsPath = context.cacheDir.absolutePath + "/Icons" + "/" + (option.availableImage!!.split("/")).last()
    val iconFile = File(iconsPath)
    return iconFile.path
}
