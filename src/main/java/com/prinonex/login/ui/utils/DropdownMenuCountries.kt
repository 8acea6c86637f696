/*
 * Renders a country-code picker: a rounded field showing the selected flag, a drop-down arrow and
 * a divider, plus a scrollable menu listing every entry of countryList. Selection state lives in
 * remembered local variables, so the picker starts at "+7" with isKazakhstanFlag false. Tapping
 * the flag opens the menu, and choosing an item updates that state, closes the menu and reports
 * the choice through onItemClick.
 */
package com.prinonex.login.ui.utils

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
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
import com.prinonex.login.theme.black
import com.prinonex.login.theme.gray
import com.prinonex.login.theme.whiteGray

@Composable
fun DropdownMenuCountries(
    countryList: ArrayList<CountryPhoneSetting>,
    onItemClick: (String,CountryPhoneSetting) -> Unit
) {
    // Survives recomposition, but nothing passed in sets it, so a parent cannot preselect a
    // country.
    var currentCountryCode by remember { mutableStateOf("+7") }
    // Set from whether the chosen item's flag resource is the Kazakhstan flag, so the shown flag
    // depends on this as well as the code.
    var isKazakhstanFlag by remember { mutableStateOf(false) }
    // Recomputed on each recomposition from the two states above. The result goes to
    // vectorResource, so it must name a vector drawable.
    val currentFlagCountryNumber: Int =
        CurrentCountryFlagNumber(currentCountryCode, isKazakhstanFlag).getIdFlagCountry()
    var expanded: Boolean by remember { mutableStateOf(false) }
    Row(
        Modifier
            .clip(RoundedCornerShape(topStart = 12.dp, bottomStart = 12.dp))
            .background(whiteGray)
            .height(56.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        IconButton(onClick = { expanded = true }) {
            Image(
                imageVector = ImageVector.vectorResource(currentFlagCountryNumber),
                contentDescription = null,
                modifier = Modifier
                    .size(54.dp)
                    .padding(start = 10.dp, end = 2.dp)
            )
        }
        Icon(
            imageVector = Icons.Filled.ArrowDropDown,
            contentDescription = null,
            tint = black
        )
        HorizontalDivider(
            modifier = Modifier
                .fillMaxHeight()
                .width(1.dp),
            color = gray
        )
    }
    // Fixed at 300 dp with a remembered scroll state, so long lists scroll. The top-start corner
    // stays square while the other three round by 12 dp.
    DropdownMenu(
        expanded = expanded,
        onDismissRequest = {
            expanded = false
        },
        modifier = Modifier
            .height(300.dp)
            .clip(RoundedCornerShape(0.dp, 12.dp, 12.dp, 12.dp)),
        offset = DpOffset(0.dp, 0.dp),
        scrollState = rememberScrollState()
    ) {
        // Iterates by index. An empty list opens a menu with no items.
        repeat(countryList.size) {
            // In onClick, state updates run before onItemClick. Inside the filter lambda, it is
            // each character and shadows the index, so "+7" is passed as "7".
            DropdownMenuItem(
                text = {
                    Text(countryList[it].countryName + ' ' + countryList[it].countryCode)
                },
                onClick = {
                    currentCountryCode = countryList[it].countryCode
                    isKazakhstanFlag =
                        countryList[it].flagImageId == R.drawable.ic_flag_of_kazakhstan
                    expanded = false
                    // Only the digits of the country code are passed on
                    onItemClick(countryList[it].countryCode.filter { it.isDigit() },countryList[it])
                },
                leadingIcon = {
                    Image(
                        painterResource(countryList[it].flagImageId),
                        contentDescription = null,
                        modifier = Modifier.size(40.dp)
                    )
                }
            )
        }
    }
}
