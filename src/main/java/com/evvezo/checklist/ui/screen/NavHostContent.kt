/*
 * Returns a content lambda that takes PaddingValues and hosts a NavHost. The host starts on the
 * checklist route and builds its graph with NavGraphSetup.
 */
package com.evvezo.checklist.ui.screen

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost

/**
 * The inner padding becomes the host's modifier, so the destinations are laid out inside it. A new
 * builder is remembered only when a different MutableState instance is passed in.
 */
internal fun NavHostContent(
    navController: NavHostController,
    undoRedoCountState: MutableState<Int>
): @Composable (PaddingValues) -> Unit = { innerPadding ->
    // Keep the same builder across recompositions so the graph isn't rebuilt
    val builder = remember(undoRedoCountState) { NavGraphSetup(undoRedoCountState) }
    NavHost(
        modifier = Modifier.padding(innerPadding),
        navController = navController,
        startDestination = ScreenEnum.CHECKLIST.route,
        builder = builder
    )
}
