/*
 * Wraps content in MaterialTheme with one of three palettes: the dark app theme, a teal alert
 * dialog theme or an all-white data check dialog theme. The two dialog themes take their shapes
 * from whatever theme encloses them.
 */
package com.prinonex.key.ui.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable

/**
 * Colors not listed here, such as surface and error, keep the darkColors defaults.
 */
private val DarkColorPalette = darkColors(
    primary = pink,
    primaryVariant = pink,
    secondary = pink,
    background = background,
    onPrimary = white,
    onSecondary = white,
    onBackground = white
)

private val AlertDialogPalette = lightColors(
    primary = tealButton,
    primaryVariant = tealButton,
    secondary = tealButton,
    background = white,
    onSecondary = white,
    onBackground = white,
    onError = white
)

private val CheckDataDialogPalette = lightColors(
    primary = white,
    primaryVariant = white,
    secondary = white,
    background = white,
    onSecondary = white,
    onBackground = white,
    onError = white
)

@Composable
fun DkeysComposeTheme(content: @Composable () -> Unit) {
    MaterialTheme(
        colors = DarkColorPalette,
        typography = DarkTypography,
        shapes = shape,
        content = content
    )
}

@Composable
fun AlertDialogTheme(content: @Composable () -> Unit) {
    // MaterialTheme.shapes is read before this theme applies, so it returns the surrounding
    // theme's shapes, or the Material defaults if there is no surrounding theme.
    MaterialTheme(
        colors = AlertDialogPalette,
        typography = DarkTypography,
        shapes = MaterialTheme.shapes,
        content = content
    )
}

@Composable
fun CheckDataDialogTheme(content: @Composable () -> Unit) {
    MaterialTheme(
        colors = CheckDataDialogPalette,
        typography = LightCheckDataTypography,
        shapes = MaterialTheme.shapes,
        content = content
    )
}
