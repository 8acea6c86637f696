/*
 * Defines the app's palette as top-level Compose Color constants in 0xAARRGGBB form. Pairs of
 * these constants are grouped into ordered lists, which Brush.kt turns into gradients. Several
 * names share the same value, so changing one constant does not change its twins.
 */
package com.prinonex.key.ui.theme

import androidx.compose.ui.graphics.Color

val background = Color(0xFF031E4D)
val pink = Color(0xFFE91E63)
val pinkDynamic = Color(0xFFC2185B)
val black = Color(0xFF212121)
val grayDark = Color(0xFF808080)
/**
 * The 0xDD alpha keeps this white slightly see-through. Theme.kt uses it as the on-colors of its
 * palettes and as the alert dialog background.
 */
val white = Color(0xDDFFFFFF)
val whiteBlend = Color(0xFFF3F3F3)
val gray = Color(0xFFBFBFBF)
val whiteGray = Color(0xFFC8C8C8)
val grayDynamic = Color(0xFF808080)
val grayField = Color(0xFFE5E5E5)
val tealButton = Color(0xFF369E9F)
val telegramButton = Color(0xFF35ACE0)
val whatsappButton = Color(0xFF32C168)
val viberButton = Color(0xFF6E60BF)
val yellowButton = Color(0xFFF6D14C)
val greenSlider = Color(0xFF369E9F)
val redAlert = Color(0xFFDC143C)
val darkBlue = Color(0xFF00163D)
val greenSwitch = Color(0xFF34C759)
val successfulUpdateKeys = Color(0xFF369E9F)
val errorUpdateKeys = Color(0xFF031E4D)
val redCheckBox = Color(0xFFFF0000)
val grayTextView = Color(0xFF666666)
val colorTextLink = Color(0xFF64B5F6)
val colorBackgroundControler = Color(0xFF656565)
val lightBlue = Color(0xFF61CCEE)
val blueButton = Color(0xFF007AFF)
val buttonBackground = Color(0xFFB3B3B3)
val dropDownBackground = Color(0xFFA5A5A5)
val outgoingCallLightGreen = Color(0xFF11DD9C)
val outgoingCallGreen = Color(0xFF097754)
val closeCallRed = Color(0xFFD10429)
val closeCallDarkRed = Color(0xFF6B0215)
val whiteButtonGrad = Color(0xFFD9D9D9)
val grayButtonGrad = Color(0xFF737373)

/**
 * List order sets the gradient direction: the first color sits at the radial center or linear
 * start, and the last at the edge or end.
 */
val gridButtonsGradient =
    listOf(
        whiteButtonGrad,
        grayButtonGrad
    )

val textViewGrad =
    listOf(
        black,
        grayTextView
    )


val closeCallButtonGrad =
    listOf(
        closeCallRed,
        closeCallDarkRed
    )

val outgoingCallButtonGrad =
    listOf(
        outgoingCallLightGreen,
        outgoingCallGreen
    )


val blueText = Color(0xFF007AFF)
/**
 * The indicator colors alternate between two values, so entries 1 and 3 match, and so do entries 2
 * and 4.
 */
val colorForCustomIndicator_1 = Color(0xFF6CE0C4)
val colorForCustomIndicator_2 = Color(0xFF40C7E7)
val colorForCustomIndicator_3 = Color(0xFF6CE0C4)
val colorForCustomIndicator_4 = Color(0xFF40C7E7)
