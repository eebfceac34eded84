/*
 * Checks the Checklist screen of the seeded tutorial list through AppTest's helpers. Each test
 * waits for the completed row, clicks rows and compares their bounds, so order and indentation are
 * read from where rows sit on screen.
 */
package com.evvezo.checklist

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ChecklistScreenTest : AppTest() {

    @Test
    fun showsTheUncheckedItemsInListOrderWithChildrenIndented() {
        waitForText("completed items (1)")
        val order = listOf(
            "Tap an item to check it", "Tap completed items to hide them",
            "Open the menu to add a new list", "Use Edit list to change the items",
            "Swipe an item right to indent it", "Swipe a child left to outdent it",
            "Long-press an item and drag it to reorder", "Next on the keyboard adds an item",
            "The cross clears an item", "Undo and redo sit in the top bar", "Delete a list from the menu",
            "completed items (1)", "Checked items move to completed items"
        )
        // Sorting the expected texts by their top edge gives back the same list only when the rows
        // are shown in this order, and bounds fails unless each text is on exactly one row.
        assertEquals(order, order.sortedBy { bounds(it).top })
        val parent = bounds("Tap an item to check it").left
        // A child is indented, so its left edge lies right of its parent's, while a later
        // top-level item shares the parent's left edge.
        assertTrue(bounds("Tap completed items to hide them").left > parent)
        assertEquals(parent, bounds("Use Edit list to change the items").left)
    }

    @Test
    fun tappingTheCompletedRowHidesAndShowsTheCheckedItems() {
        waitForText("completed items (1)")
        click("completed items (1)")
        waitGone("Checked items move to completed items")
        click("completed items (1)")
        waitForText("Checked items move to completed items")
    }

    @Test
    fun checkingAParentChecksItsChildrenAndAChildTogglesAlone() {
        waitForText("completed items (1)")
        // Checking the parent takes its child along: the count goes from 1 to 3 and both rows move
        // below the completed row.
        click("Swipe an item right to indent it")
        waitForText("completed items (3)")
        val completed = bounds("completed items (3)").top
        assertTrue(bounds("Swipe an item right to indent it").top > completed)
        assertTrue(bounds("Swipe a child left to outdent it").top > completed)

        // Unchecking the child alone brings only that row back above the completed row and leaves
        // the parent checked.
        click("Swipe a child left to outdent it")
        waitForText("completed items (2)")
        assertTrue(bounds("Swipe a child left to outdent it").top < bounds("completed items (2)").top)
        assertTrue(bounds("Swipe an item right to indent it").top > bounds("completed items (2)").top)

        // Unchecking the parent returns the count to the one item that started checked.
        click("Swipe an item right to indent it")
        waitGone("completed items (2)")
        waitForText("completed items (1)")
    }
}
