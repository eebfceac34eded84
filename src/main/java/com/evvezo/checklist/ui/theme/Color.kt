/*
 * Fixed colour constants that the light and dark theme palettes draw from.
 */
package com.evvezo.checklist.ui.theme

import androidx.compose.ui.graphics.Color

val PrimaryColor300 = Color(0xB35A8E90)
val PrimaryColor500 = Color(0xFF1D5B5E)
val PrimaryColor700 = Color(0xFF0A4245)
val SecondaryColor = Color(0xFFAAAA80)
