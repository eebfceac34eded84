/*
 * Wraps Compose content in a MaterialTheme with the shared typography and shapes. The flag that
 * picks the dark or light palette defaults to the system setting.
 */
package com.evvezo.checklist.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable

private val DarkColorPalette = darkColors(
    primary = PrimaryColor300,
    primaryVariant = PrimaryColor700,
    secondary = SecondaryColor
)

private val LightColorPalette = lightColors(
    primary = PrimaryColor500,
    primaryVariant = PrimaryColor700,
    secondary = SecondaryColor
)

@Composable
fun AppTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable() () -> Unit
) {
    // Both palettes share primaryVariant and secondary, so switching changes only the primary
    // colour.
    val colors = if (darkTheme) {
        DarkColorPalette
    } else {
        LightColorPalette
    }

    MaterialTheme(
        colors = colors,
        typography = Typography,
        shapes = Shapes,
        content = content
    )
}
