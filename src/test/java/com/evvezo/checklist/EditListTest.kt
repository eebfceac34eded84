/*
 * Drives the Edit list screen: adding, editing, deleting, indenting and reordering items with the
 * keyboard's Next and backspace, the clear button, swipes and long-press drags. rows() reads the
 * item fields from top to bottom with children marked by two spaces. waitForRows looks for the
 * expected run anywhere in that list, so each check names just the rows around the change.
 * nextAction waits out the undo grouping between edits that must count as separate actions.
 */
package com.evvezo.checklist

import android.view.KeyEvent
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.evvezo.checklist.module.AppModule
import com.evvezo.checklist.repository.ItemRepository
import com.evvezo.checklist.ui.viewmodel.EditListViewModel
import org.junit.Test

class EditListTest : AppTest() {

    @Test
    fun addingItemsAtTheEndAfterAnItemAndAsAFirstChild() {
        // A new list starts with only the new item row, and clicking it adds a blank item that
        // takes the focus.
        newList("Groceries")
        waitForText("new item")
        click(textButton("new item"))
        waitUntil { itemFields().singleOrNull()?.config?.getOrNull(SemanticsProperties.Focused) == true }
        type(focused()!!, "Milk")
        nextAction()
        // Next on an item adds a blank row after it and moves the focus there.
        imeAction(field("Milk"))
        waitUntil { rows() == listOf("Milk", "") && focused()?.text() == "" }
        type(focused()!!, "Bread")
        nextAction()
        // new item appends at the end even while another field has the focus; Next on Milk then
        // inserts between Milk and Bread, and that second row takes the focus.
        click(textButton("new item"))
        waitForRows("Milk", "Bread", "")
        imeAction(field("Milk"))
        waitForRows("Milk", "", "Bread", "")
        waitUntil { focused()?.id == itemFields()[1].id }

        openDrawer()
        click("Tutorial")
        waitGone("new list")
        waitForText("Tap an item to check it")
        // On a top-level item with children, Next adds the blank as its first child, above its old
        // first child.
        imeAction(field("Tap an item to check it"))
        waitForRows("Tap an item to check it", "  ", "  Checked items move to completed items")
    }

    @Test
    fun aNewItemAfterAnOutdatedCopyOfAParentBecomesItsFirstChild() {
        openEditList()
        // A second database instance and view model work on the same rows; RoomServiceRule's
        // invalidation service carries their changes to the screen.
        val database = AppModule.providesDatabase(activity.application)
        val viewModel = EditListViewModel(ItemRepository(database.itemDao(), database.undoItemDao()))
        waitUntil { viewModel.items.value.isNotEmpty() }
        // The row still shows the text from before its last edit was saved.
        viewModel.addNewItem(before = viewModel.items.value.first().copy(description = "Tap an item"))
        waitForRows("Tap an item to check it", "  ", "  Checked items move to completed items")
        database.close()
    }

    @Test
    fun anEditIsSavedAndShownOnTheChecklist() {
        openEditList()
        // The text lands at the end of the field, and nextAction lets the edit be saved before the
        // screen changes.
        type(field("Open the menu to add a new list"), " now")
        nextAction()
        click("Checklist")
        waitForText("Open the menu to add a new list now")
    }

    @Test
    fun theClearButtonAndBackspaceOnAnEmptyItemDelete() {
        openEditList()
        // The clear button deletes the item on its row, and the rows on either side close up.
        click(clearButton("Use Edit list to change the items"))
        waitGone("Use Edit list to change the items")
        waitForRows("Open the menu to add a new list", "Swipe an item right to indent it")

        imeAction(field("Open the menu to add a new list"))
        waitForRows("Open the menu to add a new list", "", "Swipe an item right to indent it")
        waitUntil { focused()?.text() == "" }
        // Backspace in an empty item deletes it and moves the focus to the row above.
        pressKey(KeyEvent.KEYCODE_DEL)
        waitForRows("Open the menu to add a new list", "Swipe an item right to indent it")
        waitUntil { focused()?.text() == "Open the menu to add a new list" }

        // Text typed in the last 200 ms is not saved yet: backspace only takes a letter.
        imeAction(field("Open the menu to add a new list"))
        waitUntil { focused()?.text() == "" }
        // Backspace turns xy into x; Next on x then keeps x as a row and adds a blank after it.
        type(focused()!!, "xy")
        pressKey(KeyEvent.KEYCODE_DEL)
        imeAction(field("x"))
        waitForRows("Open the menu to add a new list", "x", "", "Swipe an item right to indent it")
    }

    @Test
    fun swipingRightIndentsAndLeftOutdents() {
        openEditList()
        // A 40 px swipe right makes the item a child of the row above, and its own children stay
        // indented after it.
        swipe("Long-press an item and drag it to reorder", 40f)
        waitForRows(
            "Swipe an item right to indent it", "  Swipe a child left to outdent it",
            "  Long-press an item and drag it to reorder", "  Next on the keyboard adds an item"
        )
        // Swiping the child left makes it top level again, and the rows below it stay indented.
        swipe("Swipe a child left to outdent it", -40f)
        waitForRows(
            "Swipe an item right to indent it", "Swipe a child left to outdent it",
            "  Long-press an item and drag it to reorder", "  Next on the keyboard adds an item"
        )
    }

    @Test
    fun longPressDragReordersAChildAndATopLevelItem() {
        openEditList()
        // The drag handle sits 24 px left of the field; dropping the child onto Next moves it to
        // the top of its group, just under Long-press.
        longPressDrag("The cross clears an item", above = "Next on the keyboard adds an item")
        waitForRows("Long-press an item and drag it to reorder", "  The cross clears an item", "  Next on the keyboard adds an item")

        // A top-level item dropped onto Open the menu lands after the last child of the group
        // above.
        longPressDrag("Use Edit list to change the items", above = "Open the menu to add a new list")
        waitForRows("  Tap completed items to hide them", "Use Edit list to change the items", "Open the menu to add a new list")
    }
}
