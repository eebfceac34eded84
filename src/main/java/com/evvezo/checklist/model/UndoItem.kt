/*
 * Room table of undo records, each holding a statement, its sql, an isUndo flag and a time.
 */
package com.evvezo.checklist.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

@Entity(tableName = UNDO_ITEM_TABLE_NAME)
@TypeConverters(Converter::class)
data class UndoItem(

    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,

    @ColumnInfo
    val statement: String,

    @ColumnInfo
    val isUndo: Boolean,

    @ColumnInfo
    val sql: String,

    @ColumnInfo(defaultValue = "0")
    val time: Long
)

const val UNDO_ITEM_TABLE_NAME = "UndoItem"
