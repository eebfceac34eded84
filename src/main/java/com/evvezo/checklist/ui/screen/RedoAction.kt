/*
 * Callable that redoes through the view model, then bumps a shared counter.
 */
package com.evvezo.checklist.ui.screen

import androidx.compose.runtime.MutableState
import com.evvezo.checklist.ui.viewmodel.MainViewModel

class RedoAction(
    private val viewModel: MainViewModel,
    private val undoRedoCount: MutableState<Int>
) :
    () -> Unit {

    override fun invoke() {
        viewModel.redo()
        // The count only grows, so every redo changes its value, even when repeated.
        undoRedoCount.value += 1
    }
}
