/*
 * Turns checklist actions from callers into ChecklistDao calls, handing over only ids or a freshly
 * built Checklist; reads pass straight through and every write is a suspend function.
 */
package com.evvezo.checklist.repository

import com.evvezo.checklist.database.dao.ChecklistDao
import com.evvezo.checklist.model.Checklist
import com.evvezo.checklist.model.SelectedChecklist
import java.util.UUID
import javax.inject.Inject

class ChecklistRepository
@Inject
constructor(
    private val checklistDao: ChecklistDao,
) {

    fun getChecklists() = checklistDao.getChecklists()

    fun getSelected() = checklistDao.getSelected()

    // Each new checklist gets a random UUID, so inserting the same description twice makes two
    // separate rows.
    suspend fun insert(description: String) =
        checklistDao.insert(Checklist(UUID.randomUUID(), description, true, false))

    suspend fun update(description: String, checklist: SelectedChecklist) =
        checklistDao.update(description, checklist.id)

    suspend fun selectList(checklist: Checklist) = checklistDao.select(checklist.id)

    suspend fun archive(checklist: SelectedChecklist) = checklistDao.archive(checklist.id)

    suspend fun unarchive(checklist: SelectedChecklist) = checklistDao.unarchive(checklist.id)

    suspend fun deleteArchived() = checklistDao.deleteArchived()
}
