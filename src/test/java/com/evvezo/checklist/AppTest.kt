@file:OptIn(ExperimentalComposeUiApi::class, InternalComposeUiApi::class)

package com.evvezo.checklist

import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.findRootCoordinates
import androidx.compose.ui.platform.InfiniteAnimationPolicy
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.platform.WindowRecomposerFactory
import androidx.compose.ui.platform.WindowRecomposerPolicy
import androidx.compose.ui.platform.createLifecycleAwareWindowRecomposer
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.test.core.app.ActivityScenario
import androidx.test.platform.app.InstrumentationRegistry
import java.time.Duration
import kotlinx.coroutines.awaitCancellation
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/**
 * Launches MainActivity through ChecklistApplication on a new install, as Android would, and
 * drives it on the main looper through the semantics of its Compose tree. Room answers on its own
 * threads, so the tests wait for what they expect to see. What lies off screen (the closed drawer,
 * the hidden sheet) counts as not shown.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    @get:Rule
    val roomService = RoomServiceRule()

    private lateinit var scenario: ActivityScenario<MainActivity>
    protected lateinit var activity: MainActivity

    @Before
    fun launch() {
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        // As Compose's own tests do: what would run every frame forever (the cursor's blink, a
        // popup's position check) is left out, so the looper can come to rest.
        WindowRecomposerPolicy.setFactory { view ->
            view.createLifecycleAwareWindowRecomposer(object : InfiniteAnimationPolicy {
                override suspend fun <R> onInfiniteOperation(block: suspend () -> R): R = awaitCancellation()
            })
        }
        ViewRootForTest.onViewCreatedCallback = { roots += it }
        // A phone is in touch mode, where buttons take no focus.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true)
        scenario = ActivityScenario.launch(MainActivity::class.java)
        scenario.onActivity { activity = it }
    }

    @After
    fun finish() {
        scenario.close()
        WindowRecomposerPolicy.setFactory(WindowRecomposerFactory.LifecycleAware)
        ViewRootForTest.onViewCreatedCallback = null
    }

    // The Compose roots: the activity's, and those of popups such as the overflow menu.
    private val roots = mutableListOf<ViewRootForTest>()

    private val shownRoots get() = roots.filter { it.view.isAttachedToWindow }

    private val root get() = shownRoots.first { it.view.rootView === activity.window.decorView }

    /**
     * One frame: the main looper runs what is due in the next 16 ms, one message at a time, and
     * after each message Compose measures and lays out, as it would when Android draws
     * (Robolectric draws nothing).
     */
    protected fun frame(millis: Long = 16) {
        Thread.sleep(2)
        val looper = shadowOf(Looper.getMainLooper())
        val end = SystemClock.uptimeMillis() + millis
        while (looper.nextScheduledTaskTime.toMillis() in 1..end) {
            looper.runOneTask()
            shownRoots.forEach { it.measureAndLayoutForTest() }
        }
        looper.idleFor(Duration.ofMillis(end - SystemClock.uptimeMillis()))
        shownRoots.forEach { it.measureAndLayoutForTest() }
    }

    protected fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "Not shown in time:\n" + visibleTexts().joinToString("\n") }
            frame()
        }
    }

    protected fun nodes(merged: Boolean = false): List<SemanticsNode> =
        shownRoots.flatMap { it.semanticsOwner.getAllSemanticsNodes(merged) }.filter { shown(it) }

    private fun shown(node: SemanticsNode): Boolean {
        val screen = node.layoutInfo.coordinates.findRootCoordinates().size
        val bounds = node.boundsInRoot
        return !bounds.isEmpty && bounds.right > 0 && bounds.bottom > 0 &&
            bounds.left < screen.width && bounds.top < screen.height
    }

    protected fun SemanticsNode.text(): String? =
        config.getOrNull(SemanticsProperties.Text)?.joinToString() ?: config.getOrNull(SemanticsProperties.EditableText)?.text

    protected fun SemanticsNode.description(): String? = config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString()

    /** The visible texts in reading order, each with its distance from the left edge. */
    protected fun visibleTexts(): List<String> = nodes().sortedBy { it.boundsInRoot.top }.flatMap { node ->
        listOfNotNull(node.text(), node.description()?.let { "[$it]" }).map { "%4d  %s".format(node.boundsInRoot.left.toInt(), it) }
    }

    protected fun isShown(text: String) = nodes().any { it.text() == text }

    protected fun waitForText(text: String) = waitUntil { isShown(text) }

    protected fun waitGone(text: String) = waitUntil { !isShown(text) }

    protected fun bounds(text: String): Rect = nodes().single { it.text() == text && it.config.getOrNull(SemanticsProperties.EditableText) == null }.boundsInRoot

    protected fun field(text: String) = nodes().single { it.config.getOrNull(SemanticsProperties.EditableText)?.text == text }

    /** The clickable that shows this text, where an icon button has it as its description. */
    protected fun textButton(text: String) = nodes(merged = true).single {
        it.text() == text && it.config.getOrNull(SemanticsActions.OnClick) != null
    }

    /** The clickable row or button that shows this text or description. */
    protected fun clickable(text: String) = nodes(merged = true).single {
        (it.text() == text || it.description() == text) && it.config.getOrNull(SemanticsActions.OnClick) != null
    }

    protected fun click(text: String) = click(clickable(text))

    protected fun click(node: SemanticsNode) {
        node.config[SemanticsActions.OnClick].action!!.invoke()
        frame()
    }

    // The drawer button is the top bar's first button.
    protected fun openDrawer() {
        waitUntil { nodes(merged = true).any { it.config.getOrNull(SemanticsActions.OnClick) != null } }
        click(nodes(merged = true).filter { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .minBy { it.boundsInRoot.left + it.boundsInRoot.top })
        waitForText("new list")
    }

    protected fun type(field: SemanticsNode, text: String) {
        field.config[SemanticsActions.RequestFocus].action!!.invoke()
        frame()
        field.config[SemanticsActions.InsertTextAtCursor].action!!.invoke(AnnotatedString(text))
        frame()
    }

    protected fun imeAction(field: SemanticsNode) {
        field.config[SemanticsActions.OnImeAction].action!!.invoke()
        frame()
    }

    protected fun back() {
        activity.onBackPressedDispatcher.onBackPressed()
        frame()
    }

    protected fun pressKey(keyCode: Int) {
        listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { root.view.dispatchKeyEvent(KeyEvent(it, keyCode)) }
        frame()
    }

    /** A finger put down at `from`, held for `holdMillis`, moved in steps to `to`, then lifted. */
    protected fun drag(from: Offset, to: Offset, holdMillis: Long = 0, steps: Int = 10) {
        val down = SystemClock.uptimeMillis()
        fun send(action: Int, at: Offset) {
            val event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, at.x, at.y, 0)
            root.view.dispatchTouchEvent(event)
            event.recycle()
        }
        send(MotionEvent.ACTION_DOWN, from)
        // A gesture's timeout runs on real time (kotlinx's default delay), so the hold does too.
        val held = System.currentTimeMillis() + holdMillis
        do frame() while (System.currentTimeMillis() < held)
        for (step in 1..steps) {
            send(MotionEvent.ACTION_MOVE, from + (to - from) * (step / steps.toFloat()))
            frame()
        }
        send(MotionEvent.ACTION_UP, to)
        frame()
    }

    protected fun openEditList() {
        waitForText("completed items (1)")
        click("Edit list")
        waitForText("new item")
        // The new item row shows at once; the list's rows once Room has read them.
        waitUntil { itemFields().isNotEmpty() }
    }

    protected fun itemFields() = nodes().filter { it.config.getOrNull(SemanticsProperties.ImeAction) == ImeAction.Next }
        .sortedBy { it.boundsInRoot.top }

    /** The Edit list rows in order, each child indented by two spaces. */
    protected fun rows() = itemFields().map { (if (it.boundsInRoot.left > 56) "  " else "") + it.text() }

    protected fun waitForRows(vararg expected: String) = waitUntil { rows().windowed(expected.size).any { it == expected.toList() } }

    protected fun clearButton(text: String): SemanticsNode {
        val row = field(text).boundsInRoot
        return nodes(merged = true).single { it.description() == "Clear item" && it.boundsInRoot.top < row.bottom && it.boundsInRoot.bottom > row.top }
    }

    protected fun focused() = itemFields().singleOrNull { it.config.getOrNull(SemanticsProperties.Focused) == true }

    protected fun swipe(text: String, by: Float) {
        val row = field(text).boundsInRoot
        drag(Offset(row.left + 20, row.center.y), Offset(row.left + 20 + by, row.center.y))
    }

    /** A long press on the row's drag handle, left of its field, then a drag onto the row `above`. */
    protected fun longPressDrag(text: String, above: String) {
        val row = field(text).boundsInRoot
        drag(Offset(row.left - 24, row.center.y), Offset(row.left - 24, field(above).boundsInRoot.top + 4), holdMillis = 1000)
    }

    protected fun isEnabled(description: String) = clickable(description).config.getOrNull(SemanticsProperties.Disabled) == null

    protected fun newList(name: String) {
        openDrawer()
        click("new list")
        type(openedSheetField(), name)
        imeAction(sheetField()!!)
        waitUntil { sheetField() == null }
    }

    protected fun sheetField() = nodes().singleOrNull {
        it.config.getOrNull(SemanticsProperties.ImeAction) == ImeAction.Done
    }

    /** The sheet's name field, once the sheet is open and has given it the focus. */
    protected fun openedSheetField(): SemanticsNode {
        waitUntil { sheetField()?.config?.getOrNull(SemanticsProperties.Focused) == true }
        return sheetField()!!
    }

    // The undo history groups the changes of 200 ms: the next action is another one.
    protected fun nextAction() {
        frame()
        Thread.sleep(250)
    }
}
