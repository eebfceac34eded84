package com.evvezo.checklist.database.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction

import com.evvezo.checklist.model.Checklist
import com.evvezo.checklist.model.UndoItem

import kotlinx.coroutines.flow.Flow

@Dao
interface UndoItemDao {

    /**
     * Undo entries are those not under UUID_SELECT; redo entries are those clearRedo moved there.
     */
    @Query("SELECT * FROM UndoItem WHERE listId NOT LIKE '${Checklist.UUID_SELECT}' ORDER BY position ASC")
    fun getUndoItems(): Flow<List<UndoItem>>

    @Query("SELECT * FROM UndoItem WHERE listId LIKE '${Checklist.UUID_SELECT}' ORDER BY position ASC")
    fun getRedoItems(): Flow<List<UndoItem>>

    @Query("DELETE FROM UndoItem WHERE listId NOT LIKE '${Checklist.UUID_SELECT}'")
    suspend fun deleteAll()

    // Deletes the undo items and resets the autoincrement counter.
    @Transaction
    suspend fun truncate() {
        // Rows go first, and both steps share one transaction, so the counter is never reset while
        // rows remain.
        deleteAll()
        clearSequence()
    }

    @Query("UPDATE UndoItem SET listId = '${Checklist.UUID_SELECT}'")
    suspend fun clearRedo()

    /**
     * With the sequence at 0, the next inserted undo entry gets id 1.
     */
    @Query("UPDATE SQLITE_SEQUENCE SET SEQ=0 WHERE NAME LIKE 'UndoItem'")
    suspend fun clearSequence()
}
