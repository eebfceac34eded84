/*
 * Turns each emitted visibility flag into a focus action, so keyboard focus follows the flow's
 * visibility state.
 */
package com.evvezo.checklist.ui.screen

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.flow.FlowCollector

internal class FocusOnVisibilityChange(
    private val focusRequester: FocusRequester,
    private val focusManager: FocusManager
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        // False clears whatever currently holds focus, not only this requester's target.
        if (value) focusRequester.requestFocus() else focusManager.clearFocus()
    }
}
