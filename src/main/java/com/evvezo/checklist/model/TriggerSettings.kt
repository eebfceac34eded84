/*
 * Room table that stores an enabled flag per name.
 */
package com.evvezo.checklist.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

/**
 * name is the primary key, so each name has at most one row.
 */
@Entity(tableName = TRIGGER_SETTINGS_TABLE_NAME)
@TypeConverters(Converter::class)
data class TriggerSettings(

    @PrimaryKey
    val name: String,

    @ColumnInfo
    val enabled: Boolean
)

const val TRIGGER_SETTINGS_TABLE_NAME = "TriggerSettings"
