/*
 * Turns item edits into ItemDao calls, working out parent ids and positions for inserts and moves.
 * Every write first calls undoItemDao.clearRedo(), so any new edit drops the redo history before
 * the change is stored.
 */
package com.evvezo.checklist.repository

import com.evvezo.checklist.database.dao.ItemDao
import com.evvezo.checklist.database.dao.UndoItemDao
import com.evvezo.checklist.model.Item
import java.util.UUID
import javax.inject.Inject

class ItemRepository
@Inject
constructor(
  private val itemDao: ItemDao,
  private val undoItemDao: UndoItemDao,
) {

  fun getUncheckedItems() = itemDao.getUncheckedItems()

  fun getCheckedItems() = itemDao.getCheckedItems()

  fun getItems() = itemDao.getItems()

  suspend fun toggleItem(item: Item) {
    undoItemDao.clearRedo()
    itemDao.toggleItem(!item.checked, item.id)
  }

  suspend fun insertItem(): UUID {
    undoItemDao.clearRedo()
    val id = UUID.randomUUID()
    // A new top-level item is its own parent
    itemDao.insertItem(id, id, 1)

    return id
  }

  suspend fun insertItem(before: Item, next: Item?): UUID {
    undoItemDao.clearRedo()
    val id = UUID.randomUUID()
    // A null next, as at the end of the list, counts as not a child.
    val nextIsChild = next != null && !next.isParent
    // After a parent with children the new item becomes its first child, otherwise a sibling
    val parentId = if (before.isParent && !nextIsChild) id else before.parentId
    // Position 1 makes the new item the first child; otherwise it follows before, so before at
    // position 3 gives 4.
    val position = if (before.isParent && nextIsChild) 1 else before.position + 1

    itemDao.insertItem(id, parentId, position)

    return id
  }

  suspend fun insertItem(
      parentId: UUID?,
      description: String,
  ) {
    undoItemDao.clearRedo()
    val id = UUID.randomUUID()
    // Without a parent id, the DAO overload that takes no parent is used.
    if (parentId == null) {
      itemDao.insertItem(id, description)
    } else {
      itemDao.insertItem(id, parentId, description)
    }
  }

  suspend fun updateItem(item: Item) {
    undoItemDao.clearRedo()
    itemDao.updateItem(item)
  }

  suspend fun updatePosition(item: Item, before: Item?, beforeParent: Item?) {
    undoItemDao.clearRedo()
    // An item that is top-level, or dropped at the very top, stays its own parent; any other item
    // joins before's group.
    val newParentId = when {
      item.isParent -> item.id
      before == null -> item.id
      else -> before.parentId
    }
    val newPosition = when {
      before == null -> 1
      // A top-level item dropped after a child goes after that child's parent, so beforeParent is
      // required here; with the parent at position 2, the item lands at 3.
      !before.isParent && item.isParent -> beforeParent!!.position + 1
      // A child dropped right after a top-level item becomes that item's first child.
      before.isParent && !item.isParent -> 1
      else -> before.position + 1
    }
    itemDao.updatePosition(
        item.copy(
            parentId = newParentId,
            position = newPosition
        ), before)
  }

  suspend fun deleteItem(item: Item) {
    undoItemDao.clearRedo()
    // A top-level item goes with its children, in one statement, so one undo brings them all back.
    if (item.isParent) itemDao.deleteGroup(item.id) else itemDao.deleteItem(item)
  }
}
