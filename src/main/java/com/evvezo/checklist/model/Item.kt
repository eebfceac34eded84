/*
 * Room entity for checklist items: each row names its checklist in listId and its parent item in
 * parentId, so the rows of one list form a tree.
 */
package com.evvezo.checklist.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import java.util.UUID

/**
 * listId, parentId, checked and description are indexed for lookups by those columns, and checked
 * defaults to 0 in the schema when an insert leaves it out.
 */
@Entity(tableName = ITEM_TABLE_NAME)
@TypeConverters(Converter::class)
data class Item(
    @PrimaryKey
    val id: UUID,

    @ColumnInfo(name = "listId", index = true)
    val listId: UUID,

    @ColumnInfo(name = "parentId", index = true)
    val parentId: UUID,

    @ColumnInfo(name = "position")
    val position: Int,

    @ColumnInfo(name = "checked", index = true, defaultValue = "0")
    val checked: Boolean,

    @ColumnInfo(name = "description", index = true, defaultValue = "")
    val description: String,
) {
    // Top-level items use their own id as parent id
    val isParent
        get() = id == parentId
}

const val ITEM_TABLE_NAME = "Item"
