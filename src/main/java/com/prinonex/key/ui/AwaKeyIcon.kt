/*
 * Draws a 58 dp white circle with the ic_awa_key_43 drawable centered on it at 40 dp, tinted with
 * the core gray color. The outer Box stacks its children, so the icon is drawn over the circle,
 * and the outer Box has no modifier, so it wraps to the circle's size.
 */
package com.prinonex.key.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.prinonex.key.R

@Composable
fun AwaKeyIcon() {
    Box() {
        // size(58.dp) comes before fillMaxSize, so the fixed 58 dp constraint wins and fillMaxSize
        // cannot grow the circle past it.
        Box(
            modifier = Modifier
                .size(58.dp)
                .fillMaxSize()
                .clip(CircleShape)
                .background(Color.White)
        )
        // A null contentDescription makes accessibility services treat the icon as decorative.
        Icon(
            painter = painterResource(R.drawable.ic_awa_key_43),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.Center)
                .size(40.dp),
            tint = colorResource(id = com.prinonex.core.R.color.gray)
        )
    }
}
