/*
 * Hosts the whole Compose UI in one activity. After Hilt injection it colors the status bar and
 * shows MainScreen inside AppTheme on a full-size surface.
 */
package com.evvezo.checklist

import android.os.Bundle

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb

import com.evvezo.checklist.ui.screen.MainScreen
import com.evvezo.checklist.ui.theme.AppTheme
import com.evvezo.checklist.ui.theme.PrimaryColor700

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(ComponentActivity::class)
class MainActivity : Hilt_MainActivity() {

    /**
     * Injection runs in the generated superclass during super.onCreate, so it must come before
     * setContent.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The window API takes a packed ARGB int, so the Compose color is converted first.
        window.statusBarColor = PrimaryColor700.toArgb()
        setContent {
            AppTheme {
                // Paints the full screen with the theme background before MainScreen draws.
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = MaterialTheme.colors.background
                ) {
                    MainScreen()
                }
            }
        }
    }
}
