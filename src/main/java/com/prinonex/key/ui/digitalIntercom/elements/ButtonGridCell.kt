/*
 * Draws a phone-style keypad: a 3x3 grid of digits 1–9, then a bottom row of C, 0 and B. The
 * column measures itself after layout and stores its width and height in state, and the next
 * composition uses them to set one button size and font size for every key. Digit keys pass their
 * digit as a string to onClick, C calls onClickStop and B calls onClickStart. Each press first
 * plays a click sound from one shared MediaPlayer. Only B is disabled while the view model's
 * blockButton is true.
 */
package com.prinonex.key.ui.digitalIntercom.elements

import android.media.MediaPlayer
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.prinonex.key.R
import com.prinonex.key.ui.digitalIntercom.viewmodel.DigitalIntercomViewModel
import com.prinonex.key.ui.theme.closeCallGrad
import com.prinonex.key.ui.theme.gridButtonGrad
import com.prinonex.key.ui.theme.outgoingCallGrad

@Composable
    fun ButtonGridCell(
        viewModel: DigitalIntercomViewModel,
        onClick: (String) -> Unit,
        onClickStart: () -> Unit,
        onClickStop: () -> Unit
    ) {
        val density = LocalDensity.current
        // Both stay 0.dp until the first layout pass reports the real size, so the first
        // composition sizes the keys from zero.
        var currentW by remember { mutableStateOf(0.dp) }
        var currentH by remember { mutableStateOf(0.dp) }
        // Held in state but recomputed from size on every composition of the column.
        var fontSize by remember { mutableStateOf(24.sp) }

        val context = LocalContext.current
        // Keyed on context, so a new context creates a new player, and the DisposableEffect below
        // (keyed on player) releases the old one.
        val player = remember(context) { MediaPlayer.create(context, R.raw.click) }
        DisposableEffect(player) {
            onDispose { player.release() }
        }

        // The initial value false keeps B enabled until the LiveData emits.
        val blockButton = viewModel.blockButton.observeAsState(false)

        Column(
            verticalArrangement = Arrangement.SpaceEvenly,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .fillMaxHeight()
                .onGloballyPositioned {  coordinates ->
                    currentW = with(density) {
                        coordinates.size.width.toDp()
                    }
                    currentH = with(density) {
                        coordinates.size.height.toDp()
                    }
                }
        ) {

            val buttonAllowed = !blockButton.value
            // Four button rows have to fit into the smaller side of the grid
            var size = currentW/4-12.dp
            // The smaller side wins: for a 400dp x 300dp column, size = 300/4 - 12 = 63dp, which
            // is above 60dp, so the font is 24sp. With a 280dp height, size = 58dp and the font
            // drops to 16sp.
            if(currentH<currentW) {
                size = currentH/4-12.dp
            }
            fontSize = if (size <= 60.dp) 16.sp else 24.sp

            for (row in 1..3) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.Top
                ) {
                    for (col in 1..3) {
                        // The label and the value sent are both (row-1)*3+col, e.g. row 2, col 3
                        // gives "6". player.start() runs before the callback.
                        KeyPadButton(((row-1) * 3 + col).toString(), onClick = {player.start();onClick(((row-1) * 3 + col).toString())}, Modifier.padding(end = 12.dp).background(brush = gridButtonGrad, shape = RoundedCornerShape(50)), Color.Transparent, fontSize, size)
                    }
                }
            }

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.Top
            ) {
                // C uses the close-call gradient with white text and, unlike B, is not gated by
                // blockButton.
                KeyPadButton("C", onClick = {player.start();onClickStop()}, Modifier.padding(end = 12.dp).background(brush = closeCallGrad, shape = RoundedCornerShape(50)), Color.Transparent, fontSize, size, Color.White)
                KeyPadButton(0.toString(), onClick = {player.start();onClick(0.toString())}, Modifier.padding(end = 12.dp).background(brush = gridButtonGrad, shape = RoundedCornerShape(50)), Color.Transparent, fontSize, size)
                // Built directly rather than through KeyPadButton because it needs the enabled
                // flag that KeyPadButton does not take.
                Button(
                            onClick = {player.start();onClickStart()},
                            modifier = Modifier.padding(end = 12.dp).background(brush = outgoingCallGrad, shape = RoundedCornerShape(50)).size(size),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = Color.Transparent
                            ),
                            enabled = buttonAllowed
                        ) {
                    Text(text = "B",
                        color = Color.White, fontSize = fontSize, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
                }
            }
        }
    }

    /**
     * Draws one square key with a bold centred label. The caller's modifier is applied before
     * size, so any padding and background passed in come first in the chain.
     */
    @Composable
    fun KeyPadButton(
        symbol: String,
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        containerColor: Color = Color.DarkGray,
        fontSize: TextUnit,
        size: Dp,
        textColor: Color = Color.Black
    ) {
        Button(
            onClick = onClick,
            modifier = modifier.size(size),
            colors = ButtonDefaults.buttonColors(
                containerColor = containerColor
            )
        ) {
            // The template only re-wraps symbol, so the shown text equals symbol.
            Text(text = "$symbol",
                color = textColor, fontSize = fontSize, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
        }
    }
