/*
 * Checks at the DAO and repository level the rules the database itself keeps: a parent's checked
 * state passed to its children, one selected list, ordered positions within each group, and undo
 * steps. Each test builds the seeded database through AppModule and reads the items from the
 * getItems flow, whose order the tests treat as the list's order. switchItemTriggers runs the
 * toggle_item_triggers template as SQL, so a test can turn the item triggers off and show that a
 * rule comes from them and not from the DAO call. UndoItemRepository and ItemRepository are built
 * directly on the same database.
 */
package com.evvezo.checklist

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.evvezo.checklist.database.AppDatabase
import com.evvezo.checklist.model.Checklist
import com.evvezo.checklist.model.Item
import com.evvezo.checklist.module.AppModule
import com.evvezo.checklist.repository.ItemRepository
import com.evvezo.checklist.repository.UndoItemRepository
import java.util.UUID
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The rules that the SQL templates of strings.xml install, on the database that AppModule builds
 * and seeds with the tutorial list.
 */
@RunWith(RobolectricTestRunner::class)
class DatabaseRulesTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val database: AppDatabase = AppModule.providesDatabase(app)
    private val itemDao = database.itemDao()

    @After
    fun close() = database.close()

    /**
     * Takes one snapshot of the rows; first() stops collecting after the flow's first emission.
     */
    private fun items(): List<Item> = runBlocking { itemDao.getItems().first() }

    private fun item(description: String) = items().single { it.description == description }

    /**
     * Fills the template with the settings table, the Item table and the flag; the tests pass 0
     * and then expect the item triggers to leave other rows alone.
     */
    private fun switchItemTriggers(enabled: Int) = database.openHelper.writableDatabase
        .execSQL(app.getString(R.string.toggle_item_triggers, "TriggerSettings", "Item", enabled))

    @Test
    fun toggleGivesAParentsStateToItsChildrenUnlessSwitchedOff() = runBlocking {
        // The tutorial parent has five children, and checking it checks all of them although the
        // DAO call names only the parent.
        val parent = item("Long-press an item and drag it to reorder")
        itemDao.toggleItem(true, parent.id)
        assertEquals(List(5) { true }, items().filter { it.parentId == parent.id }.map { it.checked })

        // Unchecking one child changes only that row, the third of the five.
        itemDao.toggleItem(false, item("The cross clears an item").id)
        assertEquals(listOf(true, true, false, true, true), items().filter { it.parentId == parent.id }.map { it.checked })

        // With the triggers off, unchecking the parent no longer clears its children: three stay
        // checked.
        switchItemTriggers(0)
        itemDao.toggleItem(false, parent.id)
        assertEquals(listOf(false, true, false, true, true), items().filter { it.parentId == parent.id }.map { it.checked })
    }

    /**
     * Reads the first column of the first row, which for a count query is the count.
     */
    private fun count(sql: String) = database.openHelper.readableDatabase.query(sql).use { it.moveToFirst(); it.getInt(0) }

    /**
     * Returns the name of every selected list, so a one-element result proves exactly one is
     * selected.
     */
    private fun selected() = database.openHelper.readableDatabase
        .query("SELECT description FROM Checklist WHERE selected = 1").use { c -> List(c.count) { c.moveToNext(); c.getString(0) } }

    @Test
    fun aNewSelectedArchivedOrRestoredListLeavesOneSelectedAndClearsTheUndoHistory() = runBlocking {
        val checklistDao = database.checklistDao()
        val tutorial = checklistDao.getSelected().first()!!
        // Built as selected, so inserting it must take the selection away from Tutorial.
        val groceries = Checklist(UUID.randomUUID(), "Groceries", true, false)
        // A toggle first leaves undo rows behind, so the insert's clearing of the history can be
        // seen.
        itemDao.toggleItem(true, item("Tap an item to check it").id)
        assertEquals(true, count("SELECT count(*) FROM UndoItem") > 0)

        checklistDao.insert(groceries)
        assertEquals(listOf("Groceries"), selected())
        assertEquals(0, count("SELECT count(*) FROM UndoItem"))

        // Selecting, archiving and unarchiving each keep exactly one list selected: archiving the
        // selected Tutorial hands the selection to Groceries, and unarchiving gives it back.
        checklistDao.select(tutorial.id)
        assertEquals(listOf("Tutorial"), selected())
        checklistDao.archive(tutorial.id)
        assertEquals(listOf("Groceries"), selected())
        checklistDao.unarchive(tutorial.id)
        assertEquals(listOf("Tutorial"), selected())
    }

    @Test
    fun undoTakesBackTheLastActionAsOneStep() = runBlocking {
        val repository = UndoItemRepository(app, database, database.undoItemDao())
        Thread.sleep(500) // its start clears the history
        val parent = item("Long-press an item and drag it to reorder")
        itemDao.toggleItem(true, parent.id)
        // A pause longer than the grouping window puts the two toggles into separate undo steps.
        Thread.sleep(300)
        itemDao.toggleItem(true, item("Tap an item to check it").id)

        // The first undo takes back only the second toggle. Tap an item's children return to
        // false, true, false, so that step changed three rows (the parent and its two unchecked
        // children), and those three form the redo list. The first parent's five children stay
        // checked.
        repository.undo(repository.getUndoItems().first())
        assertEquals(listOf(false, true, false), items().filter { it.parentId == item("Tap an item to check it").id }.map { it.checked })
        assertEquals(List(5) { true }, items().filter { it.parentId == parent.id }.map { it.checked })
        assertEquals(3, repository.getRedoItems().first().size)

        // The second undo clears the first parent's five children again as one step.
        repository.undo(repository.getUndoItems().first())
        assertEquals(listOf(false, false, false, false, false), items().filter { it.parentId == parent.id }.map { it.checked })
    }

    @Test
    fun itemTriggersKeepEachGroupInOrderWhenInsertingIndentingAndOutdenting() = runBlocking {
        val first = item("Tap an item to check it")
        // Adds a blank first child of the first item at position 1, moves Open the menu under it,
        // and outdents a child by making it its own parent, which marks an item as top level.
        itemDao.insertItem(UUID.randomUUID(), first.id, 1)
        itemDao.updateItem(item("Open the menu to add a new list").let { it.copy(parentId = first.id) })
        val outdented = item("Checked items move to completed items")
        itemDao.updateItem(outdented.copy(parentId = outdented.id))

        // Each pair gives a row and 0 for a top-level item or 1 for a child; the outdented item is
        // now top level, and the rows after it still show as children.
        assertEquals(
            listOf(
                "Tap an item to check it" to 0, "" to 1,
                "Checked items move to completed items" to 0, "Tap completed items to hide them" to 1,
                "Open the menu to add a new list" to 1, "Use Edit list to change the items" to 0
            ),
            items().take(6).map { it.description to if (it.isParent) 0 else 1 }
        )
        // Children are grouped by parent and all top-level items together; in each group the
        // positions must already ascend with no repeats.
        val groups = items().groupBy { if (it.isParent) null else it.parentId }
        groups.values.forEach { group -> assertEquals(group.map { it.position }.sorted().distinct(), group.map { it.position }) }

        // With the triggers off, a second insert at position 1 shifts nothing, so two children of
        // the first item share position 1.
        switchItemTriggers(0)
        itemDao.insertItem(UUID.randomUUID(), first.id, 1)
        assertEquals(listOf(1, 1), items().filter { it.parentId == first.id && !it.isParent }.map { it.position })
    }

    @Test
    fun anItemWithItsTextIsAddedAtTheTopOrAsAFirstChild() = runBlocking {
        // A null parent puts the new text first in the whole list; with a parent it becomes that
        // parent's first child and takes the parent's list id.
        val repository = ItemRepository(itemDao, database.undoItemDao())
        repository.insertItem(null, "Bread")
        val parent = item("Use Edit list to change the items")
        repository.insertItem(parent.id, "Butter")

        assertEquals(listOf("Bread", "Tap an item to check it"), items().take(2).map { it.description })
        assertEquals("Butter", items().let { it[it.indexOf(parent) + 1] }.description)
        assertEquals(parent.listId, item("Butter").listId)
    }

    @Test
    fun reorderingKeepsTheOrderShownAndGroupsAroundTheDrop() = runBlocking {
        val repository = ItemRepository(itemDao, database.undoItemDao())
        val first = item("Tap an item to check it")
        // In both calls the moved item ends up just below the row passed second.
        repository.updatePosition(item("The cross clears an item"), first, null)
        repository.updatePosition(item("Long-press an item and drag it to reorder"), item("Tap completed items to hide them"), first)

        assertEquals(
            listOf(
                "Tap an item to check it", "The cross clears an item", "Checked items move to completed items",
                "Tap completed items to hide them", "Long-press an item and drag it to reorder",
                "Next on the keyboard adds an item", "Undo and redo sit in the top bar", "Delete a list from the menu",
                "Open the menu to add a new list", "Use Edit list to change the items",
                "Swipe an item right to indent it", "Swipe a child left to outdent it"
            ),
            items().map { it.description }
        )
        // Although the moved parent lands among the first item's children, it stays top level.
        assertEquals(true, item("Long-press an item and drag it to reorder").isParent)
    }

    @Test
    fun aChildDroppedOnTheFirstRowBecomesTheFirstTopLevelItem() = runBlocking {
        val before = items().map { it.description }
        // With null for both, the child moves to the very top while every other row keeps its
        // order.
        ItemRepository(itemDao, database.undoItemDao()).updatePosition(item("The cross clears an item"), null, null)

        assertEquals(listOf("The cross clears an item") + (before - "The cross clears an item"), items().map { it.description })
        val groups = listOf("The cross clears an item", "Long-press an item and drag it to reorder", "Long-press an item and drag it to reorder").map { item(it).id }
        // The moved item's parentId becomes its own id, the top-level mark, and its former
        // siblings still point at Long-press.
        assertEquals(groups, listOf("The cross clears an item", "Undo and redo sit in the top bar", "Delete a list from the menu").map { item(it).parentId })
    }

    @Test
    fun deletingATopLevelItemTakesItsChildrenAndOneUndoBringsThemBack() = runBlocking {
        val undoRepository = UndoItemRepository(app, database, database.undoItemDao())
        Thread.sleep(500) // its start clears the history
        val repository = ItemRepository(itemDao, database.undoItemDao())
        // Deleting one child leaves 11 of the 12 seeded rows.
        repository.deleteItem(item("Tap completed items to hide them"))
        assertEquals(11, items().size)
        val shown = items()
        // A pause longer than the grouping window keeps the two deletions in separate undo steps.
        Thread.sleep(300)

        // Deleting the top-level item takes its children too and leaves exactly the first six rows
        // of the snapshot. One undo restores that whole group and nothing else, matching the
        // snapshot taken after the first deletion.
        repository.deleteItem(item("Long-press an item and drag it to reorder"))
        assertEquals(shown.take(6), items())

        undoRepository.undo(undoRepository.getUndoItems().first())
        assertEquals(shown, items())
    }
}
