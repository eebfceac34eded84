/*
 * Holds an optional UUID for list editing, which is null by default.
 */
package com.evvezo.checklist.ui.viewmodel

import java.util.UUID

data class EditListUiState(
    val id: UUID? = null
)
