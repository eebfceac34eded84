/*
 * Covers the lists themselves: creating, selecting, deleting and renaming them through the drawer,
 * the name sheet and the More menu. Every step waits for the text it expects, since Room answers
 * on another thread. The drawer shows one row per list and then the new list row, which the
 * ordering check relies on.
 */
package com.evvezo.checklist

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
import org.junit.Test

class ChecklistsTest : AppTest() {

    @Test
    fun newListIsCreatedSelectedAndOpensOnEditListAndABlankNameIsRefused() {
        waitForText("Tap an item to check it")
        openDrawer()
        click("new list")
        // A name of blanks is refused: the sheet stays open with an error on its field, and back
        // then closes it.
        type(openedSheetField(), "   ")
        imeAction(sheetField()!!)
        waitUntil { sheetField()?.config?.getOrNull(SemanticsProperties.Error) != null }
        back()
        waitUntil { sheetField() == null }

        newList("Groceries")
        // The new list is selected and opens on Edit list, so its new item row shows and the
        // tutorial's items are gone.
        waitForText("new item")
        waitGone("Tap an item to check it")
        openDrawer()
        // Lists are in the order of their random ids, then the new list row.
        assertEquals("new list", listOf("Tutorial", "Groceries", "new list").maxBy { clickable(it).boundsInRoot.top })
    }

    @Test
    fun selectingAnotherListShowsItsItems() {
        newList("Groceries")
        waitForText("new item")
        openDrawer()
        // The screen stays on Edit list after switching lists, and the Checklist tab brings back
        // the checked view with its completed row.
        click("Tutorial")
        waitGone("new list")
        waitForText("Tap an item to check it")
        click("Checklist")
        waitForText("completed items (1)")
        openDrawer()
        click("Groceries")
        waitGone("Tap an item to check it")
    }

    @Test
    fun deletingAListCanBeUndoneAndIsFinalOtherwise() {
        newList("Groceries")
        waitForText("new item")
        // Delete shows a snackbar naming the list and falls back to Tutorial. textButton matches
        // by text only, so an icon button described as Undo does not count.
        click("More")
        click("Delete")
        waitForText("Groceries deleted")
        waitForText("Tutorial")
        click(textButton("Undo"))
        waitForText("Groceries")

        click("More")
        click("Delete")
        waitForText("Groceries deleted")
        // Once the snackbar has gone the deletion stays: with only Tutorial left, More offers Edit
        // but no Delete, and the drawer has no Groceries row.
        waitGone("Groceries deleted")
        click("More")
        waitForText("Edit")
        waitGone("Delete")
        click("More")
        waitGone("Edit")
        openDrawer()
        waitGone("Groceries")
        clickable("Tutorial")
    }

    @Test
    fun renamingSavesTheNewNameToTheSelectedList() {
        waitForText("Tap an item to check it")
        click("More")
        click("Edit")
        // Edit opens the sheet with the selected list's name already in its field, and the typed
        // text lands after it, giving Tutorial list.
        assertEquals("Tutorial", openedSheetField().text())
        type(sheetField()!!, " list")
        imeAction(sheetField()!!)
        waitForText("Tutorial list")
        waitForText("Tap an item to check it")
        openDrawer()
        waitForText("Tutorial list")
    }
}
