package com.evvezo.checklist

import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The start: launches MainActivity through ChecklistApplication, as Android would on a new
 * install, and prints the visible texts of the first screen, each with its distance from the left.
 */
class StartApp : AppTest() {

    @Test
    fun start() {
        // The screen is shown once its texts stop changing.
        var texts = emptyList<String>()
        waitUntil {
            val before = texts
            Thread.sleep(200)
            texts = visibleTexts()
            texts.isNotEmpty() && texts == before
        }
        texts.forEach(::println)
        val items = listOf(
            "Tap an item to check it", "Tap completed items to hide them",
            "Open the menu to add a new list", "Use Edit list to change the items",
            "Swipe an item right to indent it", "Swipe a child left to outdent it",
            "Long-press an item and drag it to reorder", "Next on the keyboard adds an item",
            "The cross clears an item", "Undo and redo sit in the top bar", "Delete a list from the menu",
            "completed items (1)", "[Show or hide completed items]", "Checked items move to completed items"
        )
        assertEquals(
            listOf("Tutorial", "[Undo]", "[Redo]", "[More]") + items + listOf("Checklist", "Edit list"),
            texts.map { it.substring(6) }
        )
    }
}
