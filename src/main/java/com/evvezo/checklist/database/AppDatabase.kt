/*
 * Declares the Room database: four tables plus the SelectedChecklist view, with Converter mapping
 * column types that SQLite lacks. It hands out one DAO per area: checklists, items and undo
 * entries.
 */
package com.evvezo.checklist.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

import com.evvezo.checklist.database.dao.ChecklistDao
import com.evvezo.checklist.database.dao.ItemDao
import com.evvezo.checklist.database.dao.UndoItemDao
import com.evvezo.checklist.model.Checklist
import com.evvezo.checklist.model.Converter
import com.evvezo.checklist.model.Item
import com.evvezo.checklist.model.SelectedChecklist
import com.evvezo.checklist.model.TriggerSettings
import com.evvezo.checklist.model.UndoItem

@Database(
    entities = [Checklist::class, Item::class, UndoItem::class, TriggerSettings::class],
    views = [SelectedChecklist::class],
    version = 1
)
@TypeConverters(Converter::class)
abstract class AppDatabase : RoomDatabase() {
    abstract fun checklistDao(): ChecklistDao
    abstract fun itemDao(): ItemDao
    abstract fun undoItemDao(): UndoItemDao
}

/**
 * Name of the SQLite database file.
 */
const val DATABASE_NAME = "checklist-database"
