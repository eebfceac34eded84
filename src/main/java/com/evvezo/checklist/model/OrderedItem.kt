/*
 * Read-only Room view that flattens every item tree into rows tagged with a depth. The recursive
 * query seeds with the top-level items at level 0, then joins each child onto its already found
 * parent with level one higher. The condition item.id <> item.parentId keeps a top-level item,
 * which is its own parent, from joining onto itself and recursing without end. Items whose parent
 * chain never reaches a top-level item never appear.
 */
package com.evvezo.checklist.model

import androidx.room.ColumnInfo
import androidx.room.DatabaseView
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import java.util.UUID

// Walks the item tree from the top-level items down, recording each item's depth as level
@DatabaseView(
    viewName = ORDERED_ITEM_VIEW,
    value = """
        WITH RECURSIVE CTE_OrderedItems AS (
          SELECT id, listId, parentId, position, checked, description, 0 as level
            FROM Item
           WHERE id = parentId
           UNION ALL
          SELECT item.id, item.listId, item.parentId, item.position, item.checked, item.description, anchor.level+1
            FROM Item item
            JOIN CTE_OrderedItems anchor
              ON item.parentId = anchor.id AND item.id <> item.parentId
        )
        SELECT *
          FROM CTE_OrderedItems
        """
)
/**
 * Each row has Item's fields plus level; for example, a child of a child of a top-level item has
 * level 2.
 */
@TypeConverters(Converter::class)
data class OrderedItem(
    @ColumnInfo(name = "id", index = true)
    @PrimaryKey
    val id: UUID,

    @ColumnInfo(name = "listId")
    val listId: UUID,

    @ColumnInfo(name = "parentId", index = true)
    val parentId: UUID,

    @ColumnInfo(name = "position")
    val position: Int,

    @ColumnInfo(name = "checked", index = true)
    val checked: Boolean,

    @ColumnInfo(name = "description", index = true)
    val description: String,

    @ColumnInfo(name = "level")
    val level: Int
) {
    /**
     * True exactly for level 0 rows, since the recursive step admits only items whose id differs
     * from their parentId.
     */
    val isParent
        get() = id == parentId
}

const val ORDERED_ITEM_VIEW = "OrderedItemView"
