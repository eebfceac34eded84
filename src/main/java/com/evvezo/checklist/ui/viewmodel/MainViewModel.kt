/*
 * Connects the checklist screens to two repositories by re-exposing their checklist, selection and
 * undo/redo flows and turning user actions into repository calls. Each action runs in a
 * viewModelScope coroutine, so callers never wait for it and it is cancelled when the ViewModel is
 * cleared. UI state is one StateFlow that callers replace whole, and save reads it to choose
 * between inserting and updating.
 */
package com.evvezo.checklist.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evvezo.checklist.model.Checklist
import com.evvezo.checklist.model.SelectedChecklist
import com.evvezo.checklist.repository.ChecklistRepository
import com.evvezo.checklist.repository.UndoItemRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class MainViewModel @Inject constructor(
    private val checklistRepository: ChecklistRepository,
    private val undoItemRepository: UndoItemRepository,
) : ViewModel() {

    val checklists = checklistRepository.getChecklists()
    val selected = checklistRepository.getSelected()
    val undoItems = undoItemRepository.getUndoItems()
    val redoItems = undoItemRepository.getRedoItems()

    /**
     * Kept private so updateUi is the only way to change what uiState emits.
     */
    private val _uiState = MutableStateFlow(MainUiState())
    val uiState: StateFlow<MainUiState> = _uiState.asStateFlow()

    fun updateUi(uiState: MainUiState) {
        _uiState.value = uiState
    }

    fun selectList(checklist: Checklist) {
        // A list that is already selected returns before any coroutine starts, so tapping it makes
        // no repository call.
        if(checklist.selected) return

        viewModelScope.launch {
            checklistRepository.selectList(checklist)
        }
    }

    fun save(description: String) {
        viewModelScope.launch {
            val selected = _uiState.value.selected
            // Having no selected checklist means the description becomes a new list; otherwise it
            // goes to the selected one.
            if (selected == null) {
                checklistRepository.insert(description)
            } else {
                checklistRepository.update(description, selected)
            }
        }
    }

    fun archive(selectedChecklist: SelectedChecklist) {
        viewModelScope.launch {
            checklistRepository.archive(selectedChecklist)
        }
    }

    fun unarchive(selectedChecklist: SelectedChecklist) {
        viewModelScope.launch {
            checklistRepository.unarchive(selectedChecklist)
        }
    }

    fun deleteArchived() {
        viewModelScope.launch {
            checklistRepository.deleteArchived()
        }
    }

    fun undo() {
        viewModelScope.launch {
            // first() takes one current value of the undo flow instead of collecting it, then
            // passes it to the repository; redo does the same with the redo flow.
            undoItemRepository.undo(undoItems.first())
        }
    }

    fun redo() {
        viewModelScope.launch {
            undoItemRepository.redo(redoItems.first())
        }
    }

}
