package com.evvezo.checklist.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evvezo.checklist.model.Item
import com.evvezo.checklist.repository.ItemRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class EditListViewModel @Inject constructor(
    private val itemRepository: ItemRepository,
) : ViewModel() {
    /**
     * Stays empty until the repository first emits, so addNewItem looks up positions in an empty
     * list before then.
     */
    private val _items = MutableStateFlow(listOf<Item>())
    private val _uiState = MutableStateFlow(EditListUiState())
    val uiState = _uiState.asStateFlow()

    val items: StateFlow<List<Item>> get() = _items.asStateFlow()

    init {
        // Collection runs until viewModelScope is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            itemRepository.getItems().collect {
                _items.value = it
            }
        }
    }

    fun updateUi(uiState: EditListUiState) {
        _uiState.value = uiState
    }

    // Inserts right after `before` (ahead of the item that follows it, if any),
    // or a fresh item when no anchor is given.
    fun addNewItem(before: Item? = null) {
        viewModelScope.launch {
            // `before` is found by id, as its row may show an older copy. When it is the last item
            // or no longer listed, `next` is null, so the repository receives only the anchor.
            val uuid = before?.let {
                items.value.indexOfFirst { item -> item.id == it.id }
                    .takeIf { it != -1 && it != items.value.lastIndex }
                    ?.let { items.value[it + 1] }
                    .let { next -> itemRepository.insertItem(before, next) }
            } ?: itemRepository.insertItem()
            // The screen focuses the row with this id.
            updateUi(_uiState.value.copy(id = uuid))
        }
    }

    fun update(item: Item) {
        viewModelScope.launch {
            itemRepository.updateItem(item)
        }
    }

    fun updatePosition(item: Item, before: Item?, beforeParent: Item?) {
        viewModelScope.launch {
            itemRepository.updatePosition(item, before, beforeParent)
        }
    }

    fun delete(item: Item) {
        viewModelScope.launch {
            itemRepository.deleteItem(item)
        }
    }
}
