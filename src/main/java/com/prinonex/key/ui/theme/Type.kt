/*
 * Builds three Material Typography sets as top-level values, each assembled once inside a run
 * block from local TextStyle values and then passed by name to the Typography constructor. Any
 * style slot not passed keeps its Material default. DarkTypography leaves h4 to h6, button and
 * overline at their defaults. LightTypography leaves h5, h6, both subtitles, button and overline
 * at theirs. LightCheckDataTypography also leaves h4 at its default. Every style uses the default
 * font family, and the colors mix Color constants with the package's own white, black and gray.
 */
package com.prinonex.key.ui.theme

import androidx.compose.material.Typography
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

/**
 * The headings and body1 use Color.White and body2 uses the package white, while caption is black
 * and subtitle1 is gray, and both of those are centered.
 */
val DarkTypography: Typography = run {
        // Heading sizes step down 28, 21 and 15 sp, so h3 ends up slightly smaller than body1 at
        // 16 sp.
        val h1 = TextStyle(
            color = Color.White,
            fontSize = 28.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = FontFamily.Default
        )
        val h2 = TextStyle(
            color = Color.White,
            fontSize = 21.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = FontFamily.Default
        )
        val h3 = TextStyle(
            color = Color.White,
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = FontFamily.Default
        )
        val body1 = TextStyle(
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = FontFamily.Default
        )
        // white, black and gray are this package's own color values, not
        // the Color companion constants.
        val body2 = TextStyle(
            color = white,
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = FontFamily.Default
        )
        // Only caption and subtitle1 set textAlign here, so text drawn with them is centered
        // within its layout width.
        val caption = TextStyle(
            color = black,
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = FontFamily.Default,

            textAlign = TextAlign.Center
            )

        val subtitle1 = TextStyle(
            color = gray,
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = FontFamily.Default,

            textAlign = TextAlign.Center
        )

        // subtitle2 is bold at 17 sp, which places it between h2 at 21 sp and h3 at 15 sp.
        val subtitle2 = TextStyle(
            color = Color.White,
            fontSize = 17.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = FontFamily.Default
        )

        // Named arguments fill only these eight slots, and any slot left out, such as h4 or
        // button, gets the Material default TextStyle.
        Typography(h1 = h1, h2 = h2, h3 = h3, subtitle1 = subtitle1, subtitle2 = subtitle2, body1 = body1, body2 = body2, caption = caption)
    }

/**
 * Every style in this light set uses the package black. It adds h4, which the dark set leaves at
 * its default, and omits both subtitles.
 */
val LightTypography: Typography = run {
        val h1 = TextStyle(
            color = black,
            fontSize = 28.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = FontFamily.Default
        )
        val h2 = TextStyle(
            color = black,
            fontSize = 21.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = FontFamily.Default
        )
        val h3 = TextStyle(
            color = black,
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = FontFamily.Default
        )
        // h4 has normal weight at 16 sp and is centered, so despite its heading slot it renders
        // like centered body text.
        val h4 = TextStyle(
            color = black,
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = FontFamily.Default,
            textAlign = TextAlign.Center
        )

        // body1 is 18 sp here against 16 sp in DarkTypography, so switching sets changes text size
        // as well as color.
        val body1 = TextStyle(
            color = black,
            fontSize = 18.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = FontFamily.Default
        )
        val body2 = TextStyle(
            color = black,
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = FontFamily.Default
        )
        val caption = TextStyle(
            color = black,
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = FontFamily.Default,

            textAlign = TextAlign.Center
            )
        // Because subtitle1 and subtitle2 are not passed, screens using them get Material defaults
        // in this set but the gray centered and bold white styles in the dark set.
        Typography(h1 = h1, h2 = h2, h3 = h3, h4=h4, body1 = body1, body2 = body2, caption = caption)
    }

/**
 * This is a compact all-black set in which h1 and h2 are identical at 18 sp bold, h3 is 17 sp, and
 * body1, body2 and caption shrink to 15, 12 and 10 sp.
 */
val LightCheckDataTypography: Typography = run {
        val h1 = TextStyle(
            color = black,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = FontFamily.Default
        )
        val h2 = TextStyle(
            color = black,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = FontFamily.Default
        )
        val h3 = TextStyle(
            color = black,
            fontSize = 17.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = FontFamily.Default
        )
        val body1 = TextStyle(
            color = black,
            fontSize = 15.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = FontFamily.Default
        )
        val body2 = TextStyle(
            color = black,
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = FontFamily.Default
        )
        val caption = TextStyle(
            color = black,
            fontSize = 10.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = FontFamily.Default,

            textAlign = TextAlign.Center
            )
        // Only six slots are set, so h4 and both subtitles, which the other sets customize, fall
        // back to Material defaults.
        Typography(h1 = h1, h2 = h2, h3 = h3, body1 = body1, body2 = body2, caption = caption)
    }
