/*
 * Suspends the caller until the modal bottom sheet is hidden.
 */
package com.evvezo.checklist.ui.screen

import androidx.compose.material.ModalBottomSheetState

internal suspend fun hideModalSheet(modalSheetState: ModalBottomSheetState) {
    modalSheetState.hide()
}
