package com.prinonex.key.ui.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.prinonex.key.R

/**
 * The Stem typeface in the three weights the key-issue screen sets its texts in.
 */
val StemRegular = FontFamily(Font(R.font.stem_regular, FontWeight.Normal))
val StemMedium = FontFamily(Font(R.font.stem_medium, FontWeight.Medium))
val StemSemiBold = FontFamily(Font(R.font.stem_semibold, FontWeight.SemiBold))

/** The Montserrat typeface the panel settings set their texts in. */
val montserratFontFamily = FontFamily(Font(R.font.montserrat))

/**
 * The translucent white panel behind the key-issue screen's forwarding hint, on the dark
 * background.
 */
val backgroundContacts = Color(0x1FFFFFFF)

/** The dark blue of the panel's Wi-Fi save button, under white text. */
val header = Color(0xFF00163D)
