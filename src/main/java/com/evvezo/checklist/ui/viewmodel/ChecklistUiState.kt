/*
 * Holds UI state with one flag; completed items are shown by default.
 */
package com.evvezo.checklist.ui.viewmodel

data class ChecklistUiState(
    val showCompleted: Boolean = true
)
