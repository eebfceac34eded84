/*
 * Closes the menu and reopens the bottom sheet to edit the selected checklist's description. The
 * steps after the menu closes run in a launched coroutine because show() suspends. They fill the
 * text field, record the selection in the UI state, then show the sheet.
 */
package com.evvezo.checklist.ui.screen

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import com.evvezo.checklist.model.SelectedChecklist
import com.evvezo.checklist.ui.viewmodel.MainUiState
import com.evvezo.checklist.ui.viewmodel.MainViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ReopenSheetAction(
    private val coroutineScope: CoroutineScope,
    private val showMenu: MutableState<Boolean>,
    private val viewModel: MainViewModel,
    private val modalSheetState: ModalBottomSheetState,
    private val selected: State<SelectedChecklist?>,
    private val textFieldValue: MutableState<TextFieldValue>,
    private val uiState: State<MainUiState>
) :
    () -> Unit {

    override fun invoke() {
        showMenu.value = false
        coroutineScope.launch {
            // A checklist must be selected; a null selection throws here, inside the coroutine.
            val desc = selected.value!!.description
            // Prefill the field with the current description, cursor at the end
            textFieldValue.value = TextFieldValue(desc, TextRange(desc.length))
            // The selected checklist is the one that saving updates.
            viewModel.updateUi(uiState.value.copy(selected = selected.value))
            // Shown last so the field and selection are already set when the sheet appears.
            modalSheetState.show()
        }
    }
}
