package com.evvezo.checklist.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Query
import androidx.room.Update

import com.evvezo.checklist.model.Item

import java.util.UUID

import kotlinx.coroutines.flow.Flow

@Dao
interface ItemDao {

    @Query("SELECT * FROM Item WHERE checked = 0 AND listId IN (SELECT id FROM SelectedChecklist) ORDER BY (SELECT p.position FROM Item p WHERE p.id = Item.parentId), parentId, id != parentId, position")
    fun getUncheckedItems(): Flow<List<Item>>

    @Query("SELECT * FROM Item WHERE checked = 1 AND listId IN (SELECT id FROM SelectedChecklist) ORDER BY (SELECT p.position FROM Item p WHERE p.id = Item.parentId), parentId, id != parentId, position")
    fun getCheckedItems(): Flow<List<Item>>

    @Query("SELECT * FROM Item WHERE id = :id")
    suspend fun getItem(id: UUID): Item?

    @Query("SELECT * FROM Item WHERE listId IN (SELECT id FROM SelectedChecklist) ORDER BY (SELECT p.position FROM Item p WHERE p.id = Item.parentId), parentId, id != parentId, position")
    fun getItems(): Flow<List<Item>>

    @Query("UPDATE Item SET checked = :checked WHERE id = :id")
    suspend fun toggleItem(checked: Boolean, id: UUID)

    @Update
    suspend fun updateItem(item: Item)

    // Makes room at the target position, moves a parent's children under the moved item, then saves it
    // while the indent and outdent triggers are disabled.
    suspend fun updatePosition(item: Item, before: Item?) {
        // The triggers stay off from here until the item is saved below, so the shifted positions
        // are not rejected and a child dropped at the top stays first.
        toggleTriggers(false, listOf("Item_remove_parent", "Item_add_parent"))

        // A child shifts only its siblings at or after its position; a parent shifts items of its
        // whole list.
        if (!item.isParent) {
            incrementItemsFromParent(item.parentId, item.position)
        } else {
            incrementParentItems(item.listId, item.position)

            if (before != null) {
                // A parent dropped before a child adopts that child's siblings, numbered from the
                // child's position; dropped before a parent, they start at 0.
                stealItemsFromParent(
                    item.id, before.parentId, if (before.isParent) 0 else before.position
                )
            }
        }

        updateItem(item)

        toggleTriggers(true, listOf("Item_remove_parent", "Item_add_parent"))
    }

    /**
     * Opens a gap: with positions 0, 1, 2 and position 1, rows become 0, 2, 3.
     */
    @Query("UPDATE Item SET position = position+1 WHERE parentId = :parentId AND id != parentId AND position >= :position")
    suspend fun incrementItemsFromParent(parentId: UUID, position: Int)

    @Query("UPDATE Item SET position = position+1 WHERE parentId LIKE id AND listId = :listId AND position >= :position")
    suspend fun incrementParentItems(listId: UUID, position: Int)

    /**
     * The lowest moved position lands on beforePosition: children at 3, 4, 5 with beforePosition 0
     * become 0, 1, 2.
     */
    @Query("UPDATE Item SET position=position-(SELECT MIN(position) FROM Item i WHERE i.parentId = :beforeParentId AND i.id != i.parentId AND i.position > :beforePosition)+:beforePosition,parentId = :newParentId WHERE parentId = :beforeParentId AND id != parentId AND position > :beforePosition")
    suspend fun stealItemsFromParent(
        newParentId: UUID, beforeParentId: UUID, beforePosition: Int
    )

    @Delete
    suspend fun deleteItem(item: Item)

    // A top-level item is its own parent, so this deletes it with its children.
    @Query("DELETE FROM Item WHERE parentId = :parentId")
    suspend fun deleteGroup(parentId: UUID)

    @Query("INSERT INTO Item (id, parentId, position, description, listId) VALUES (:id, :id, 1, :description, (SELECT id FROM SelectedChecklist))")
    suspend fun insertItem(id: UUID, description: String)

    @Query("INSERT INTO Item (id, parentId, listId, position) VALUES (:id, :parentId, (SELECT id FROM SelectedChecklist), :position)")
    suspend fun insertItem(id: UUID, parentId: UUID, position: Int)

    @Query("INSERT INTO Item (id, parentId, position, description, listId) VALUES (:id, :parentId, 1, :description, (SELECT listId FROM Item WHERE id = :parentId))")
    suspend fun insertItem(id: UUID, parentId: UUID, description: String)

    // Enables or disables the named triggers through their TriggerSettings rows.
    @Query("UPDATE TriggerSettings SET enabled = :enabled WHERE name IN (:triggers)")
    suspend fun toggleTriggers(enabled: Boolean, triggers: List<String>)
}
