/*
 * Carries one optional selected checklist as state; default null means nothing selected.
 */
package com.evvezo.checklist.ui.viewmodel

import com.evvezo.checklist.model.SelectedChecklist

data class MainUiState(
    val selected: SelectedChecklist? = null,
)
