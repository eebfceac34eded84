package com.evvezo.checklist.database.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction

import com.evvezo.checklist.model.UndoItem

import kotlinx.coroutines.flow.Flow

@Dao
interface UndoItemDao {

    /**
     * Undo entries have isUndo = 1; redo entries, recorded while undoing, have isUndo = 0.
     */
    @Query("SELECT * FROM UndoItem WHERE isUndo = 1 ORDER BY id ASC")
    fun getUndoItems(): Flow<List<UndoItem>>

    @Query("SELECT * FROM UndoItem WHERE isUndo = 0 ORDER BY id ASC")
    fun getRedoItems(): Flow<List<UndoItem>>

    @Query("DELETE FROM UndoItem")
    suspend fun deleteAll()

    // Deletes the undo items and resets the autoincrement counter.
    @Transaction
    suspend fun truncate() {
        // Rows go first, and both steps share one transaction, so the counter is never reset while
        // rows remain.
        deleteAll()
        clearSequence()
    }

    @Query("DELETE FROM UndoItem WHERE isUndo = 0")
    suspend fun clearRedo()

    /**
     * With the sequence at 0, the next inserted undo entry gets id 1.
     */
    @Query("UPDATE SQLITE_SEQUENCE SET SEQ=0 WHERE NAME LIKE 'UndoItem'")
    suspend fun clearSequence()
}
