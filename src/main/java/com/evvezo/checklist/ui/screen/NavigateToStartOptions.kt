package com.evvezo.checklist.ui.screen

import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder

internal class NavigateToStartOptions(
    private val navController: NavHostController
) : (NavOptionsBuilder) -> Unit {

    /**
     * Reads navController.graph when invoked, so the graph must be set first; popping to the start
     * destination keeps the back stack bounded.
     */
    override operator fun invoke(navigate: NavOptionsBuilder) {
        // Pop up to the graph's start destination, saving the state of popped entries
        navigate.popUpTo(navController.graph.findStartDestination().id) {
            saveState = true
        }
        // Avoid multiple copies of the same destination when
        // re-selecting the same item
        navigate.launchSingleTop = true
        // Restore state when re-selecting a previously selected item
        navigate.restoreState = true
    }
}
