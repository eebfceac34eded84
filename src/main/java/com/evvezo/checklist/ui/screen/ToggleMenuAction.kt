/*
 * Callable that flips the shared menu visibility flag, opening or closing the menu.
 */
package com.evvezo.checklist.ui.screen

import androidx.compose.runtime.MutableState

class ToggleMenuAction(private val showMenu: MutableState<Boolean>) :
    () -> Unit {

    override fun invoke() {
        showMenu.value = !showMenu.value
    }
}
