package com.evvezo.checklist

import android.view.KeyEvent
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Test

class EditListTest : AppTest() {

    @Test
    fun addingItemsAtTheEndAfterAnItemAndAsAFirstChild() {
        newList("Groceries")
        waitForText("new item")
        click(textButton("new item"))
        waitUntil { itemFields().singleOrNull()?.config?.getOrNull(SemanticsProperties.Focused) == true }
        type(focused()!!, "Milk")
        nextAction()
        imeAction(field("Milk"))
        waitUntil { rows() == listOf("Milk", "") && focused()?.text() == "" }
        type(focused()!!, "Bread")
        nextAction()
        click(textButton("new item"))
        waitForRows("Milk", "Bread", "")
        imeAction(field("Milk"))
        waitForRows("Milk", "", "Bread", "")
        waitUntil { focused()?.id == itemFields()[1].id }

        openDrawer()
        click("Tutorial")
        waitGone("new list")
        waitForText("Tap an item to check it")
        imeAction(field("Tap an item to check it"))
        waitForRows("Tap an item to check it", "  ", "  Checked items move to completed items")
    }

    @Test
    fun anEditIsSavedAndShownOnTheChecklist() {
        openEditList()
        type(field("Open the menu to add a new list"), " now")
        nextAction()
        click("Checklist")
        waitForText("Open the menu to add a new list now")
    }

    @Test
    fun theClearButtonAndBackspaceOnAnEmptyItemDelete() {
        openEditList()
        click(clearButton("Use Edit list to change the items"))
        waitGone("Use Edit list to change the items")
        waitForRows("Open the menu to add a new list", "Swipe an item right to indent it")

        imeAction(field("Open the menu to add a new list"))
        waitForRows("Open the menu to add a new list", "", "Swipe an item right to indent it")
        waitUntil { focused()?.text() == "" }
        pressKey(KeyEvent.KEYCODE_DEL)
        waitForRows("Open the menu to add a new list", "Swipe an item right to indent it")
        waitUntil { focused()?.text() == "Open the menu to add a new list" }
    }

    @Test
    fun swipingRightIndentsAndLeftOutdents() {
        openEditList()
        swipe("Long-press an item and drag it to reorder", 40f)
        waitForRows(
            "Swipe an item right to indent it", "  Swipe a child left to outdent it",
            "  Long-press an item and drag it to reorder", "  Next on the keyboard adds an item"
        )
        swipe("Swipe a child left to outdent it", -40f)
        waitForRows(
            "Swipe an item right to indent it", "Swipe a child left to outdent it",
            "  Long-press an item and drag it to reorder", "  Next on the keyboard adds an item"
        )
    }

    @Test
    fun longPressDragReordersAChildAndATopLevelItem() {
        openEditList()
        longPressDrag("The cross clears an item", above = "Next on the keyboard adds an item")
        waitForRows("Long-press an item and drag it to reorder", "  The cross clears an item", "  Next on the keyboard adds an item")

        longPressDrag("Use Edit list to change the items", above = "Open the menu to add a new list")
        waitForRows("  Tap completed items to hide them", "Use Edit list to change the items", "Open the menu to add a new list")
    }
}
