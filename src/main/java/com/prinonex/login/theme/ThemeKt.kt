/*
 * Wraps content in MaterialTheme with the dark palette, the shape set and the typography defined
 * in this package.
 */
@file:JvmName("ThemeKt")

package com.prinonex.login.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.runtime.Composable

/**
 * Only these slots are set; darkColors supplies its own defaults for surface, error and the other
 * colors.
 */
private val DarkColorPalette = darkColors(
    primary = pink,
    primaryVariant = pink,
    onPrimary = white,
    secondary = pink,
    onSecondary = white,
    background = background,
    onBackground = white,
)

@Composable
fun DkeysComposeTheme(
    content: @Composable () -> Unit
) {

    MaterialTheme(
        colors = DarkColorPalette,
        shapes = shape,
        typography = DarkTypography,
        content = content
    )
}
