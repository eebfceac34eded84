/*
 * Callable that undoes through the view model, then bumps the shared undo/redo counter.
 */
package com.evvezo.checklist.ui.screen

import androidx.compose.runtime.MutableState
import com.evvezo.checklist.ui.viewmodel.MainViewModel

class UndoAction(
    private val viewModel: MainViewModel,
    private val undoRedoCount: MutableState<Int>
) :
    () -> Unit {

    override fun invoke() {
        viewModel.undo()
        // Incremented, not decremented, so every undo changes the value, just as a redo does.
        undoRedoCount.value = undoRedoCount.value + 1
    }
}
