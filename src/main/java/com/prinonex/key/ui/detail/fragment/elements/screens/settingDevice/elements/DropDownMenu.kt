/*
 * Renders a compact selector that shows the current value and, when options exist, opens a popup
 * list built on the composables.core Menu primitives. The caller owns both the MenuState and the
 * selection: tapping an item only reports that option through onClickOption, so the shown text and
 * the highlighted item change only once the caller passes a new selectedItem. The button row
 * measures its own width into remembered state, and the popup reads that state for its width so
 * the list lines up under the button. With an empty option list no menu is built, and a plain row
 * with the same look shows selectedItem.
 */
package com.prinonex.key.ui.detail.fragment.elements.screens.settingDevice.elements

import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.composables.core.Menu
import com.composables.core.MenuButton
import com.composables.core.MenuContent
import com.composables.core.MenuItem
import com.composables.core.MenuState
import com.prinonex.key.ui.theme.black
import com.prinonex.key.ui.theme.dropDownBackground
import com.prinonex.key.ui.theme.gray
import com.prinonex.key.ui.theme.grayField
import com.prinonex.key.ui.theme.greenSwitch

/**
 * paddingStart is the start inset of the text inside the row, used the same way in the menu branch
 * and the plain-row branch.
 */
@Composable
fun DropDownMenu(
    state: MenuState,
    selectedItem: String,
    options: List<String>,
    paddingStart: Dp = 24.dp,
    onClickOption: (String) -> Unit,
) {

    // Holds the measured row width in dp and starts at 0.dp, so the popup has zero width until the
    // first layout pass writes a value here.
    val rowWidth = remember { mutableStateOf(0.dp) }
    // The density converts the pixel size that onSizeChanged reports into dp; for example, 240 px
    // at density 2.0 becomes 120.dp.
    val density = LocalDensity.current

    // This check is what makes options[0] below safe to read.
    if (options.isNotEmpty()) {
        Menu(state) {
            MenuButton(
                modifier = Modifier
                    .clip(RoundedCornerShape(8.dp))
                    .border(
                        width = 1.dp,
                        color = gray,
                        shape = RoundedCornerShape(8.dp)
                    )
            ) {
                // The row stays between 80.dp and 150.dp wide at a fixed 30.dp height. Because
                // onSizeChanged comes after padding in the chain, it reports the width inside the
                // start padding, so a 150.dp row with the default 24.dp inset stores 126.dp.
                Row(
                    modifier = Modifier
                        .defaultMinSize(minWidth = 80.dp)
                        .widthIn(min = 80.dp, max = 150.dp)
                        .height(30.dp)
                        .background(grayField)
                        .padding(start = paddingStart)
                        .onSizeChanged { size ->
                            rowWidth.value = with(density) { size.width.toDp() }
                        },
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // An empty selectedItem falls back to showing the first option. No list item
                    // is highlighted in that case, because the highlight below compares against
                    // selectedItem itself.
                    Text(
                        text = if (selectedItem == "") options[0] else selectedItem,
                        fontWeight = FontWeight.Bold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )

                    // Keeps a fixed gap between the ellipsized text and the arrow box.
                    Spacer(modifier = Modifier.width(6.dp))

                    // The arrow box fills the row height, so its background forms a full-height
                    // strip at the end of the row.
                    Box(
                        modifier = Modifier
                            .fillMaxHeight()
                            .background(dropDownBackground),
                        contentAlignment = Alignment.Center
                    ) {
                        Image(
                            imageVector = Icons.Filled.KeyboardArrowDown,
                            contentDescription = null,
                            colorFilter = ColorFilter.tint(black)
                        )
                    }
                }
            }

            // The popup width comes from the state written by onSizeChanged above, and the popup
            // fades out when it closes.
            MenuContent(
                modifier = Modifier
                    .width(rowWidth.value)
                    .border(
                        width = 1.dp,
                        color = gray,
                        shape = RoundedCornerShape(8.dp)
                    )
                    .background(grayField, RoundedCornerShape(8.dp)),
                exit = fadeOut(),
                alignment = Alignment.Start
            ) {
                // Remembering the click lambda, keyed on both the callback and the option, keeps
                // the same lambda across recompositions unless one of them changes. An item gets
                // the green background when it equals selectedItem, so duplicate options would all
                // be highlighted.
                options.forEach { option ->
                    MenuItem(
                        onClick = remember(onClickOption, option) { { onClickOption(option) } },
                        modifier = Modifier
                            .clip(RoundedCornerShape(8.dp))
                            .background(if (selectedItem == option) greenSwitch else grayField),
                    ) {
                        Text(
                            text = option,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 4.dp, vertical = 8.dp),
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }
        }
    } else {
        // Without options, the menu state is not used and the row has no click handling. It
        // repeats the button's look, with clip and border applied directly to the row.
        Row(
            modifier = Modifier
                .clip(RoundedCornerShape(8.dp))
                .border(
                    width = 1.dp,
                    color = gray,
                    shape = RoundedCornerShape(8.dp)
                )
                .defaultMinSize(minWidth = 80.dp)
                .widthIn(min = 80.dp, max = 150.dp)
                .height(30.dp)
                .background(grayField)
                .padding(start = paddingStart),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // In this branch selectedItem is shown as is, even when it is empty, since there is no
            // first option to fall back to.
            Text(
                text = selectedItem,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )

            Spacer(modifier = Modifier.width(6.dp))

            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .background(dropDownBackground),
                contentAlignment = Alignment.Center
            ) {
                Image(
                    imageVector = Icons.Filled.KeyboardArrowDown,
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(black)
                )
            }
        }

    }
}
