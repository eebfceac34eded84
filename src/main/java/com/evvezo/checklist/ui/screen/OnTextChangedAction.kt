/*
 * Callable that stores each edited field value and recomputes the error flag from it.
 */
package com.evvezo.checklist.ui.screen

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

class OnTextChangedAction(
    private val textFieldValue: MutableState<TextFieldValue>,
    private val isError: MutableState<Boolean>
) :
    (TextFieldValue) -> Unit {

    override fun invoke(newText: TextFieldValue) {
        textFieldValue.value = newText
        // Whitespace-only text such as "  " counts as blank and sets the error.
        isError.value = newText.text.isBlank()
    }
}
