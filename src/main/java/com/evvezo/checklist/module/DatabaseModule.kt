/*
 * Exposes the three DAOs of the AppDatabase that AppModule provides, so classes can inject a
 * single DAO instead of the whole database.
 */
package com.evvezo.checklist.module

import com.evvezo.checklist.database.AppDatabase
import com.evvezo.checklist.database.dao.ChecklistDao
import com.evvezo.checklist.database.dao.ItemDao
import com.evvezo.checklist.database.dao.UndoItemDao
import dagger.Module
import dagger.Provides

@Module
object DatabaseModule {

    @Provides
    fun providesChecklistDao(database: AppDatabase): ChecklistDao = database.checklistDao()

    @Provides
    fun providesItemDao(database: AppDatabase): ItemDao = database.itemDao()

    @Provides
    fun providesUndoItemDao(database: AppDatabase): UndoItemDao = database.undoItemDao()

}
