/*
 * UI tests that drive the tutorial list through AppTest helpers and check the enabled state of
 * Undo and Redo and the rows after each click. Edits land asynchronously, so every click or
 * assertion waits first for the state the step before should produce.
 */
package com.evvezo.checklist

import org.junit.Assert.assertFalse
import org.junit.Test

class UndoRedoTest : AppTest() {

    @Test
    fun anEditIsUndoneAndRedoneAndANewChangeClearsTheRedo() {
        openEditList()
        assertFalse(isEnabled("Undo") || isEnabled("Redo"))
        type(field("Open the menu to add a new list"), " now")
        nextAction()
        waitUntil { isEnabled("Undo") }
        click("Undo")
        waitUntil { "Open the menu to add a new list" in rows() }
        waitUntil { isEnabled("Redo") }
        click("Redo")
        waitForText("Open the menu to add a new list now")
        nextAction()

        // Undoing the redone edit turns Redo on again, so the edit that follows shows that a new
        // change turns it off.
        click("Undo")
        waitUntil { isEnabled("Redo") }
        type(field("Use Edit list to change the items"), " here")
        nextAction()
        waitUntil { !isEnabled("Redo") }
    }

    @Test
    fun severalUndosStepBackThroughSeveralActionsUntilNothingIsLeft() {
        openEditList()
        click(clearButton("Use Edit list to change the items"))
        waitGone("Use Edit list to change the items")
        nextAction()
        imeAction(field("Open the menu to add a new list"))
        // The empty row is the item added after the field that got the keyboard action.
        waitForRows("Open the menu to add a new list", "", "Swipe an item right to indent it")
        nextAction()

        click("Undo")
        waitForRows("Open the menu to add a new list", "Swipe an item right to indent it")
        nextAction()
        click("Undo")
        waitForRows("Open the menu to add a new list", "Use Edit list to change the items", "Swipe an item right to indent it")
        // Two Undos reverse the insert, then the clear; a disabled Undo shows no earlier history
        // remains.
        waitUntil { !isEnabled("Undo") }
    }

    @Test
    fun aMoveIsUndoneAndRedone() {
        openEditList()
        longPressDrag("The cross clears an item", above = "Next on the keyboard adds an item")
        waitForRows("Long-press an item and drag it to reorder", "  The cross clears an item", "  Next on the keyboard adds an item")
        nextAction()
        // The rows show the drop before Room has saved it; Undo turns on once it has.
        waitUntil { isEnabled("Undo") }
        click("Undo")
        waitForRows("Long-press an item and drag it to reorder", "  Next on the keyboard adds an item", "  The cross clears an item")
        nextAction()
        waitUntil { isEnabled("Redo") }
        click("Redo")
        waitForRows("Long-press an item and drag it to reorder", "  The cross clears an item", "  Next on the keyboard adds an item")
    }

    @Test
    fun checkingAParentWithItsChildrenIsUndoneAsOneStep() {
        // This test stays on the checklist screen, with no openEditList.
        waitForText("completed items (1)")
        click("Swipe an item right to indent it")
        // The count goes from 1 to 3, so the checked item moved with two more items.
        waitForText("completed items (3)")
        nextAction()
        click("Undo")
        waitForText("completed items (1)")
        // Undo is off after one Undo, so the three moves were one step.
        waitUntil { !isEnabled("Undo") }
        click("Redo")
        waitForText("completed items (3)")
    }
}
