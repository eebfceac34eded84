/*
 * Callable that hides the menu by setting the shared flag to false.
 */
package com.evvezo.checklist.ui.screen

import androidx.compose.runtime.MutableState

class CloseMenuAction(private val showMenu: MutableState<Boolean>) :
    () -> Unit {

    override fun invoke() {
        showMenu.value = false
    }
}
