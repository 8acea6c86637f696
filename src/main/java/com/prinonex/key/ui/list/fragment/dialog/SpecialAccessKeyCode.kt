/*
 * Draws an access code as a centered row of white rounded boxes, each holding one bold character.
 * Every box gets an equal share of the screen width left after reserving 10 dp per character for
 * the gaps, and a Spacer follows every box.
 */
package com.prinonex.key.ui.list.fragment.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.prinonex.key.ui.theme.white

@Composable
fun SpecialAccessKeyCode(accessCode: String) {
    val configuration = LocalConfiguration.current;
    // Screen width left after the spacing, shared evenly by the character cells
    val screenWidth = configuration.screenWidthDp - (accessCode.length*10)
    Row (
        Modifier
            .fillMaxWidth()
            .padding(start = 5.dp, end = 5.dp), Arrangement.Center, Alignment.CenterVertically){

        // For a 6-character code on a 360 dp screen, screenWidth is 300 and each box is 50 dp
        // wide. Each Spacer is 10 dp wide because its 5 dp padding applies to both sides, which
        // matches the 10 dp reserved per character. An empty code draws no boxes.
        accessCode.forEach {
            Box (
                Modifier
                    .height(50.dp)
                    .width((screenWidth.toFloat()/accessCode.length).dp)
                    .clip(RoundedCornerShape(15))
                    .background(white),
                contentAlignment = Alignment.Center) {
                Text(modifier = Modifier, text = it.toString(),
                    fontSize = 17.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
            }
            Spacer(Modifier.padding(5.dp))
        }

    }
}
