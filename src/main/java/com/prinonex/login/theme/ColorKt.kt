/*
 * Color constants written as 0xAARRGGBB values; the theme's dark palette takes pink, white and
 * background from here.
 */
@file:JvmName("ColorKt")

package com.prinonex.login.theme

import androidx.compose.ui.graphics.Color

val background = Color(0xFF031E4D)
val pink = Color(0xFFE91E63)
val background900 = Color(0xFF212121)
/**
 * Alpha 0xDD (221 of 255) makes this white about 87% opaque rather than pure white.
 */
val white = Color(0xDDFFFFFF)
val telegramButton = Color(0xFF35ACE0)
val whatsappButton = Color(0xFF32C168)
val viberButton = Color(0xFF6E60BF)
/**
 * copy replaces the opaque alpha with 0.5, giving a half-transparent fill.
 */
val buttonPreviewSlide = Color(0xFF08317B).copy(alpha = 0.5f)
val buttonTextPreviewSlide = Color(0xFF6DB6B7)
val colorLogo = Color(0xFF32E3F7)
/**
 * Same value as background900.
 */
val black = Color(0xFF212121)
val gray = Color(0xFFBFBFBF)
val whiteGray = Color(0xFFC8C8C8)
val gold = Color(0xFFF6D14C)
val errorPinCodeReq = Color(0xFFFF0000)
val successPinCodeReq = Color(0xFF34C759)
val darkGray = Color(0xFF323232)
