package com.evvezo.checklist

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Rule
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Launches MainActivity through ChecklistApplication on a new install, as Android would. Room
 * answers on its own threads, so the tests wait for what they expect to see.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    protected val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(RoomServiceRule()).around(compose)

    protected fun waitFor(matcher: SemanticsMatcher, count: Int = 1) = compose.waitUntil(10_000) {
        compose.onAllNodes(matcher, useUnmergedTree = true).fetchSemanticsNodes().size == count
    }

    protected fun waitForText(text: String) = waitFor(hasText(text))

    protected fun waitGone(text: String) = waitFor(hasText(text), 0)

    protected fun bounds(text: String): Rect =
        compose.onNodeWithText(text, useUnmergedTree = true).fetchSemanticsNode().boundsInRoot

    protected fun click(text: String) = compose.onNodeWithText(text).performClick()

    // The undo history groups the changes of 200 ms: the next action is another one.
    protected fun nextAction() {
        compose.waitForIdle()
        Thread.sleep(250)
    }
}
