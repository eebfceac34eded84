package com.evvezo.checklist.ui.screen

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import com.evvezo.checklist.ui.viewmodel.MainViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OnSaveKeyboardAction(
    private val viewModel: MainViewModel,
    private val coroutineScope: CoroutineScope,
    private val isError: MutableState<Boolean>,
    private val textFieldValue: MutableState<TextFieldValue>,
    private val modalSheetState: ModalBottomSheetState
) : (KeyboardActionScope) -> Unit {

    override fun invoke(actionScope: KeyboardActionScope) {
        // Blank text sets isError, so the save is skipped and the sheet stays open.
        if (textFieldValue.value.text.isBlank()) isError.value = true
        if (isError.value) return
        viewModel.save(textFieldValue.value.text)
        // hide() suspends, so it needs a coroutine; the sheet hides only after save has been
        // called.
        coroutineScope.launch {
            modalSheetState.hide()
        }
    }
}
