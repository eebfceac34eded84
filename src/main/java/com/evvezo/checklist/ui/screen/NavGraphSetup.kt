/*
 * Registers two routes on a navigation graph. The checklist route shows CheckListScreen. The edit
 * route shows the screen from EditListDestination.
 */
package com.evvezo.checklist.ui.screen

import androidx.compose.runtime.MutableState
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

internal class NavGraphSetup(private val undoRedoCountState: MutableState<Int>) :
    (NavGraphBuilder) -> Unit {
    override fun invoke(navGraphBuilder: NavGraphBuilder) {
        navGraphBuilder.composable(
            route = ScreenEnum.CHECKLIST.route,
            content = { CheckListScreen() }
        )
        // The edit route gets the shared MutableState itself, so the screen reads its current
        // value each time it is composed.
        navGraphBuilder.composable(
            route = ScreenEnum.EDIT_LIST.route,
            content = EditListDestination(undoRedoCountState)
        )
    }
}
