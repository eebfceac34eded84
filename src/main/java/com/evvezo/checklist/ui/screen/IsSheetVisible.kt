/*
 * Wraps the sheet state as a no-argument predicate that reports whether the modal sheet is
 * currently visible.
 */
package com.evvezo.checklist.ui.screen

import androidx.compose.material.ModalBottomSheetState

internal class IsSheetVisible(
    private val modalSheetState: ModalBottomSheetState
) : () -> Boolean {

    override operator fun invoke() = modalSheetState.isVisible
}
