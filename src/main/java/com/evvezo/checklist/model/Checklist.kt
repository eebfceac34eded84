package com.evvezo.checklist.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.UUID

/**
 * Only rows with selected set appear in the SelectedChecklist view; archived and description are
 * indexed for filtering and lookup.
 */
@Entity(tableName = CHECKLIST_TABLE_NAME)
data class Checklist(
    @PrimaryKey
    val id: UUID,

    @ColumnInfo(name = "description", index = true)
    val description: String,

    @ColumnInfo(name = "selected")
    val selected: Boolean,

    @ColumnInfo(name = "archived", index = true)
    val archived: Boolean
) {
    companion object {
        // An id in the 32-hex form that no row has: getChecklists and deleteArchived keep it out.
        const val UUID_DELETE = "00000000000000000000000000000000"
    }
}

const val CHECKLIST_TABLE_NAME = "Checklist"
