/*
 * Renders the start of a phone number field: a row with a flag button, a drop-down arrow and a
 * thin divider, plus a menu listing each country with its flag, name and code. The flag button and
 * the arrow both open the menu through one shared expanded state. Picking an item records whether
 * its flag is the Kazakhstan drawable, closes the menu and passes the item's code, reduced to
 * digits, to onItemClick. The flag shown comes from CurrentCountryFlagNumber, given currentCode
 * and that remembered Kazakhstan flag.
 */
package com.prinonex.key.ui.detail.fragment.elements

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp

import com.prinonex.core.R
import com.prinonex.core.domain.entity.CountryPhoneSetting
import com.prinonex.core.util.CurrentCountryFlagNumber
import com.prinonex.key.ui.theme.black
import com.prinonex.key.ui.theme.gray
import com.prinonex.key.ui.theme.whiteGray

import java.util.ArrayList

/**
 * This composable only reports choices through onItemClick; the flag it shows follows whatever
 * currentCode the caller passes on the next composition.
 */
@Composable
fun DropdownMenuCountries(
    enabled: Boolean,
    currentCode: String,
    numberSelected: Boolean,
    countryList: ArrayList<CountryPhoneSetting>,
    onItemClick: (String) -> Unit
) {
    // Remembered across recompositions and set only by a menu click, so a choice outlives the
    // click and feeds the flag lookup below; assigning it triggers recomposition.
    var isKZ by remember { mutableStateOf(false) }
    // Recomputed on every composition from currentCode and isKZ, giving a drawable id that is
    // loaded as a vector resource.
    val currentFlag = CurrentCountryFlagNumber(currentCode, isKZ).getIdFlagCountry()
    // A plain local, not state, so it is reset to currentFlag each time the function runs.
    var indexFlag = currentFlag
    // Shared by the flag button, the arrow and the menu, and true only while the menu is shown.
    val expanded = remember { mutableStateOf(false) }

    // Only the start corners are rounded, 12 dp each. The fixed 56 dp height also bounds the
    // divider's fillMaxHeight.
    Row(
        modifier = Modifier
            .clip(
                shape = RoundedCornerShape(
                    topStart = 12.dp,
                    bottomStart = 12.dp
                )
            )
            .background(whiteGray)
            .height(56.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // When enabled is false, the IconButton ignores taps itself.
        IconButton(
            onClick = { expanded.value = true },
            enabled = enabled
        ) {
            if (!numberSelected) {
                Image(
                    imageVector = ImageVector.vectorResource(id = indexFlag),
                    contentDescription = null,
                    modifier = Modifier
                        .size(54.dp)
                        .padding(
                            start = 10.dp,
                            end = 2.dp
                        )
                )
            } else {
                Image(
                    imageVector = ImageVector.vectorResource(id = currentFlag),
                    contentDescription = null,
                    modifier = Modifier
                        .size(54.dp)
                        .padding(
                            start = 10.dp,
                            end = 2.dp
                        )
                )
            }
        }
        // This clickable is not tied to enabled, so the lambda checks enabled before it opens the
        // menu.
        Icon(
            imageVector = Icons.Default.ArrowDropDown,
            contentDescription = null,
            modifier = Modifier.clickable(
                onClick = { if (enabled) expanded.value = true }
            ),
            tint = black
        )
        HorizontalDivider(
            modifier = Modifier
                .fillMaxHeight()
                .width(1.dp),
            color = gray
        )
    }
    // The menu's height is capped at 300 dp, so long lists scroll; the offset moves it 20 dp
    // horizontally from its anchor.
    DropdownMenu(
        expanded = expanded.value,
        onDismissRequest = { expanded.value = false },
        modifier = Modifier.height(300.dp),
        offset = DpOffset(x = 20.dp, 0.dp)
    ) {
        // A click removes every non-digit character from the code, so "+7" is sent as "7". The
        // menu closes before the callback runs.
        countryList.forEach { code ->
            DropdownMenuItem(
                text = {
                    Text(
                        text = code.countryName + " " + code.countryCode
                    )
                },
                onClick = {
                    isKZ = code.flagImageId == R.drawable.ic_flag_of_kazakhstan
                    indexFlag = code.flagImageId
                    expanded.value = false
                    onItemClick(code.countryCode.filter { it.isDigit() })
                },
                leadingIcon = {
                    Image(
                        painter = painterResource(id = code.flagImageId),
                        contentDescription = null,
                        modifier = Modifier.size(40.dp)
                    )
                }
            )
        }
    }
}
