package com.prinonex.key.ui.detail.fragment.elements

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.prinonex.core.domain.entity.Option
import com.prinonex.key.R
import com.prinonex.key.ui.theme.black

/**
 * The title over the option switches of a key being issued or edited. Like the settings header of
 * the key issue form, it shows only once the options have loaded.
 */
@Composable
fun SetHeaderForPossibilities(list: List<Option>, context: Context) {
    if (list.isNotEmpty()) {
        Text(
            text = context.getString(R.string.keySettings),
            modifier = Modifier.padding(start = 15.dp, top = 15.dp, end = 15.dp, bottom = 10.dp),
            color = black,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold
        )
    }
}
