/*
 * Turns EditListScreen into a navigation destination that passes the current value of
 * undoRedoCountState.
 */
package com.evvezo.checklist.ui.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry

internal fun EditListDestination(
    undoRedoCountState: MutableState<Int>
): @Composable (NavBackStackEntry) -> Unit = {
    EditListScreen(undoRedoCountState.value)
}
