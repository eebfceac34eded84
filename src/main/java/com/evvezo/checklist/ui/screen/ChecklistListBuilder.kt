/*
 * Fills a LazyColumn with one row per checklist and then a final footer row built by
 * NewListItemContent. The class is itself a function of LazyListScope, so an instance can be
 * passed directly as a LazyColumn's content.
 */
package com.evvezo.checklist.ui.screen

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.text.input.TextFieldValue

import com.evvezo.checklist.model.Checklist
import com.evvezo.checklist.ui.viewmodel.MainUiState
import com.evvezo.checklist.ui.viewmodel.MainViewModel

import kotlinx.coroutines.CoroutineScope

/**
 * The constructor keeps State holders rather than their values, so each call to invoke reads
 * whatever the states hold at that moment.
 */
internal class ChecklistListBuilder(
    private val checklistsState: State<List<Checklist>>,
    private val viewModel: MainViewModel,
    private val coroutineScope: CoroutineScope,
    private val scaffoldState: ScaffoldState,
    private val modalSheetState: ModalBottomSheetState,
    private val textFieldValueState: MutableState<TextFieldValue>,
    private val uiStateState: State<MainUiState>
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        // The value is read once so that the row count and the list given to ChecklistItemContent
        // are the same list; three checklists give indexes 0, 1 and 2.
        val checklists = checklistsState.value

        // With a null key, items are identified by position, and a null content type puts every
        // row in one type.
        lazyColumn.items(
            count = checklists.size,
            key = null,
            contentType = { null },
            itemContent = ChecklistItemContent(
                items = checklists,
                viewModel = viewModel,
                coroutineScope = coroutineScope,
                scaffoldState = scaffoldState
            )
        )
        val footer = NewListItemContent(
            coroutineScope = coroutineScope,
            scaffoldState = scaffoldState,
            viewModel = viewModel,
            modalSheetState = modalSheetState,
            textFieldValue = textFieldValueState,
            uiState = uiStateState
        )
        // The footer is added after the checklist rows on every call, so with an empty list it is
        // the only row shown.
        lazyColumn.item { with(footer) { invoke() } }

    }
}
