/*
 * Room queries for checklists. Two flows emit the checklist list and the selected checklist again
 * on every table change. Suspend calls edit descriptions, archive and unarchive, bulk-delete
 * archived rows, insert, and select. A reserved row with id Checklist.UUID_DELETE is left out of
 * the listing and of bulk deletion.
 */
package com.evvezo.checklist.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import com.evvezo.checklist.model.Checklist
import com.evvezo.checklist.model.SelectedChecklist

import java.util.UUID

import kotlinx.coroutines.flow.Flow

@Dao
interface ChecklistDao {

    @Query("UPDATE Checklist SET description = :description WHERE id LIKE :id")
    suspend fun update(description: String, id: UUID)

    @Transaction
    @Query("SELECT * FROM Checklist WHERE id != '${Checklist.UUID_DELETE}' ORDER BY archived, id")
    fun getChecklists(): Flow<List<Checklist>>

    @Transaction
    @Query("SELECT * FROM SelectedChecklist")
    fun getSelected(): Flow<SelectedChecklist?>

    @Query("UPDATE Checklist SET archived = 1 WHERE id LIKE :id")
    suspend fun archive(id: UUID)

    @Query("UPDATE Checklist SET archived = 0 WHERE id LIKE :id")
    suspend fun unarchive(id: UUID)

    /**
     * Deletes only archived rows, and never the reserved row, even if it is archived.
     */
    @Query("DELETE FROM Checklist WHERE id != '${Checklist.UUID_DELETE}' AND archived = 1")
    suspend fun deleteArchived()

    /**
     * On a key clash, REPLACE deletes the old row and inserts this one in its place.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(checklist: Checklist)

    /**
     * The selected checklist is the row with selected = 1 (the SelectedChecklist view).
     */
    @Query("UPDATE Checklist SET selected = 1 WHERE id LIKE :id")
    suspend fun select(id: UUID)
}
