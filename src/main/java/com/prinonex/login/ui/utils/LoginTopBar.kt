/*
 * Draws a centered Material 3 top bar for the login screens, with the given title in bold white
 * 21sp text over the theme background. A preview renders it with sample text.
 */
package com.prinonex.login.ui.utils

import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp
import com.prinonex.login.theme.background
import com.prinonex.login.theme.white

@Composable
fun LoginTopBar(title: String){
    // TopAppBarColors takes its colors by position: container and scrolled container both use
    // background, so the bar keeps one color when content scrolls. Navigation and action icons are
    // transparent, and the title color is white.
    CenterAlignedTopAppBar(
        title = {
            Text(
                text = title,
                color = Color.White,
                fontSize = 21.sp,
                fontFamily = FontFamily.Default,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
        },
        colors = TopAppBarColors(background, background, Color.Transparent, white, Color.Transparent)
    )
}

@Preview
@Composable
private fun LoginTopBarPreview(){
    LoginTopBar("Это просто заголовок")
}
