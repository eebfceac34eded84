/*
 * Exposes the repository's unchecked and checked item flows and a replaceable UI state. Item
 * toggles are handed to the repository inside coroutines.
 */
package com.evvezo.checklist.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evvezo.checklist.model.Item
import com.evvezo.checklist.repository.ItemRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ChecklistViewModel @Inject constructor(
    private val itemRepository: ItemRepository
) : ViewModel() {
    val uncheckedItems: Flow<List<Item>> = itemRepository.getUncheckedItems()
    val checkedItems: Flow<List<Item>> = itemRepository.getCheckedItems()

    /**
     * Only updateUi writes this; observers get the read-only uiState.
     */
    private val _uiState: MutableStateFlow<ChecklistUiState> = MutableStateFlow(ChecklistUiState())
    val uiState: StateFlow<ChecklistUiState> = _uiState.asStateFlow()

    fun updateUi(uiState: ChecklistUiState) {
        _uiState.value = uiState
    }

    fun toggleItem(item: Item) {
       // viewModelScope cancels the repository call if the view model is cleared.
       viewModelScope.launch {
           itemRepository.toggleItem(item)
       }
    }
}
