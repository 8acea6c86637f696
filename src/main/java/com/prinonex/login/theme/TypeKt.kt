/*
 * Dark typography: h1 and h2 are bold headings at 28sp and 19sp, and body1 and body2 are normal
 * weight at 16sp and 14sp, all in the default font.
 */
@file:JvmName("TypeKt")

package com.prinonex.login.theme

import androidx.compose.material.Typography
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Styles not given here, such as h3 or button, keep Typography's defaults. body2 uses the
 * package's translucent white, while the other three use opaque Color.White.
 */
val DarkTypography = Typography(
    h1 = TextStyle(
        color = Color.White,
        fontSize = 28.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = FontFamily.Default
    ),
    h2 = TextStyle(
        color = Color.White,
        fontSize = 19.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = FontFamily.Default
    ),
    body1 = TextStyle(
        color = Color.White,
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = FontFamily.Default
    ),
    body2 = TextStyle(
        color = white,
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = FontFamily.Default
    )
)
