/*
 * Room view listing the checklists with selected = 1, sorted by description.
 */
package com.evvezo.checklist.model

import androidx.room.DatabaseView
import java.util.UUID

/**
 * isEmpty is 1 when no Item row has this checklist's id as its listId.
 */
@DatabaseView(
    value = "SELECT id, description, (SELECT count(*) FROM Item WHERE Item.listId = Checklist.id) = 0 as isEmpty FROM Checklist WHERE selected = 1" +
            " ORDER BY description",
    viewName = "SelectedChecklist"
)
data class SelectedChecklist(
    val id: UUID,
    val description: String,
    val isEmpty: Boolean
)
