/*
 * Shows a wheel picker whose rows are single-line Text items taken from a list of strings, passing
 * the layout, selector and mapping settings unchanged to WheelPicker.
 */
package com.prinonex.key.util.extensions.wheelpicker.core

import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

@Composable
fun WheelTextPicker(
    modifier: Modifier = Modifier,
    startIndex: Int = 0,
    itemSize: DpSize = DpSize(128.dp, 128.dp),
    texts: List<String>,
    visibleCount: Int,
    style: TextStyle = MaterialTheme.typography.titleMedium,
    color: Color = LocalContentColor.current,
    selectorProperties: SelectorProperties = WheelPickerDefaults.selectorProperties(),
    mapper: (Int) -> Int? = { null },
) {
    // count is texts.size and the item lambda indexes texts directly, so it relies on WheelPicker
    // only asking for indices below that count.
    WheelPicker(
        modifier = modifier,
        startIndex = startIndex,
        count = texts.size,
        visibleCount = visibleCount,
        itemSize = itemSize,
        selectorProperties = selectorProperties,
        mapper = mapper
    ) { index ->
        Text(text = texts[index], color = color, maxLines = 1, style = style)
    }
}
