package com.evvezo.checklist

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onRoot
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The start: launches MainActivity through ChecklistApplication, as Android would on a new
 * install, and prints the visible texts of the first screen, each with its distance from the left.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(RoomServiceRule()).around(compose)

    @Test
    fun start() {
        // Room answers on its own threads: the screen is shown once its texts stop changing.
        var lines = emptyList<Pair<Int, String>>()
        compose.waitUntil(10_000) {
            val before = lines
            Thread.sleep(200)
            lines = visibleTexts(compose.onRoot(useUnmergedTree = true).fetchSemanticsNode())
            lines.isNotEmpty() && lines == before
        }
        lines.forEach { (left, text) -> println("%4d  %s".format(left, text)) }
        val texts = lines.map { it.second }
        val items = listOf(
            "Tap an item to check it", "Tap completed items to hide them",
            "Open the menu to add a new list", "Use Edit list to change the items",
            "Swipe an item right to indent it", "Swipe a child left to outdent it",
            "Long-press an item and drag it to reorder", "Next on the keyboard adds an item",
            "The cross clears an item", "Undo and redo sit in the top bar", "Delete a list from the menu",
            "completed items (1)", "Checked items move to completed items"
        )
        assertEquals(
            listOf("Tutorial", "[Undo]", "[Redo]", "[More]") + items + listOf("Checklist", "Edit list"),
            texts.filter { it != "[Show or hide completed items]" }
        )
    }

    // In reading order; what lies off screen (the closed drawer, the hidden sheet) has no size.
    private fun visibleTexts(root: SemanticsNode) =
        allTexts(root).filter { !it.first.isEmpty }.sortedBy { it.first.top }
            .map { it.first.left.toInt() to it.second }

    private fun allTexts(node: SemanticsNode): List<Pair<Rect, String>> {
        val own = listOfNotNull(
            node.config.getOrNull(SemanticsProperties.Text)?.joinToString(),
            node.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString()?.let { "[$it]" }
        ).map { node.boundsInRoot to it }
        return own + node.children.flatMap { allTexts(it) }
    }
}
