/*
 * Replays recorded SQL statements, stored as UndoItem rows, to undo or redo changes to the Item
 * table, and exposes the undo and redo lists as Flows from the DAO. Both operations take a batch
 * from the end of the given list. On the transaction executor they run each statement and delete
 * its row in one transaction with item triggers off. They then notify Item observers and resume
 * the caller.
 */
package com.evvezo.checklist.repository

import android.app.Application
import com.evvezo.checklist.R
import com.evvezo.checklist.database.AppDatabase
import com.evvezo.checklist.database.dao.UndoItemDao
import com.evvezo.checklist.model.UndoItem
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class UndoItemRepository @Inject constructor(
    private val app: Application,
    private val database: AppDatabase,
    private val undoItemDao: UndoItemDao
) {

    init {
        // Runs on a coroutine the constructor doesn't wait for, so construction returns before the
        // table is emptied.
        GlobalScope.launch { undoItemDao.truncate() }
    }

    fun getUndoItems(): Flow<List<UndoItem>> = undoItemDao.getUndoItems()

    fun getRedoItems(): Flow<List<UndoItem>> = undoItemDao.getRedoItems()

    suspend fun undo(undoItems: List<UndoItem>) {
        // An empty list gives an empty batch, and maxOf below then throws
        // NoSuchElementException.
        val toBeExecuted = getToBeExecuted(undoItems)
        // Suspends the caller until the executor task calls resume, after the transaction and the
        // observer notification.
        suspendCoroutine<Unit> { continuation ->
            database.transactionExecutor.execute {
                val db = database.openHelper.writableDatabase
                database.runInTransaction(Runnable {
                    // Item triggers are disabled so replaying the statements doesn't record new undo entries
                    db.execSQL(app.getString(R.string.toggle_item_triggers, "TriggerSettings", "Item", 0))
                    // The batch is newest first, so statements replay in reverse order of
                    // recording, and each replayed row is removed.
                    toBeExecuted.forEach {
                        db.execSQL(it.sql)
                        db.execSQL("DELETE FROM UndoItem WHERE id=${it.id}")
                    }
                    // Batch ids 12, 11, 10 give maxId 12, so only rows with id 13 and up get
                    // isUndo=0.
                    val maxId = toBeExecuted.maxOf { it.id }
                    db.execSQL("UPDATE UndoItem SET isUndo=0 WHERE id>$maxId")
                    db.execSQL(app.getString(R.string.toggle_item_triggers, "TriggerSettings", "Item", 1))
                })
                // Runs after runInTransaction returns, so observers see the committed state.
                database.invalidationTracker.notifyObserversByTableNames("Item")
                continuation.resume(Unit)
            }
        }
    }

    suspend fun redo(undoItems: List<UndoItem>) {
        // Same batch selection and replay as undo, but no isUndo rows are changed afterwards.
        val toBeExecuted = getToBeExecuted(undoItems)
        suspendCoroutine<Unit> { continuation ->
            database.transactionExecutor.execute {
                val db = database.openHelper.writableDatabase
                database.runInTransaction(Runnable {
                    db.execSQL(app.getString(R.string.toggle_item_triggers, "TriggerSettings", "Item", 0))
                    toBeExecuted.forEach {
                        db.execSQL(it.sql)
                        db.execSQL("DELETE FROM UndoItem WHERE id=${it.id}")
                    }
                    db.execSQL(app.getString(R.string.toggle_item_triggers, "TriggerSettings", "Item", 1))
                })
                database.invalidationTracker.notifyObserversByTableNames("Item")
                continuation.resume(Unit)
            }
        }
    }

    // Collects the latest items, newest first, as long as they share a statement and lie within 200 ms of each other
    private fun getToBeExecuted(undoItems: List<UndoItem>): List<UndoItem> {
        val toBeExecuted = mutableListOf<UndoItem>()
        var previous: UndoItem? = null
        for (i in undoItems.indices.reversed()) {
            val current = undoItems[i]
            // Each item is compared with its newer neighbour, not the first one. Times 1000, 1150,
            // 1300 give all three, spanning 300 ms. Times 1300, 1600 give only 1600. An empty list
            // returns an empty batch.
            if (previous == null || previous.time - current.time <= 200L && previous.statement == current.statement)
                toBeExecuted.add(current)
            else break
            previous = current
        }
        return toBeExecuted
    }
}
