/*
 * Returns the content lambda for a column scope, which places a single LazyColumn whose rows come
 * from ChecklistListBuilder. Every State, the view model, the scope and the sheet and scaffold
 * states are passed straight through to the builder, which reads their values when the list
 * content runs. The layout arguments are all written out: the list has no content padding, is laid
 * out from the top with start alignment, and lets the user scroll.
 */
package com.evvezo.checklist.ui.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp

import com.evvezo.checklist.model.Checklist
import com.evvezo.checklist.ui.viewmodel.MainUiState
import com.evvezo.checklist.ui.viewmodel.MainViewModel

import kotlinx.coroutines.CoroutineScope

/**
 * A new ChecklistListBuilder is created each time this lambda is composed. The builder gets the
 * State objects themselves, not snapshots of their values, so it reads the current checklists and
 * UI state each time the list content is built.
 */
internal fun ChecklistScreenContent(
    checklistsState: State<List<Checklist>>,
    viewModel: MainViewModel,
    coroutineScope: CoroutineScope,
    scaffoldState: ScaffoldState,
    modalSheetState: ModalBottomSheetState,
    textFieldValueState: MutableState<TextFieldValue>,
    uiStateState: State<MainUiState>
): @Composable ColumnScope.() -> Unit = {
    LazyColumn(
        content = ChecklistListBuilder(
            checklistsState = checklistsState,
            viewModel = viewModel,
            coroutineScope = coroutineScope,
            scaffoldState = scaffoldState,
            modalSheetState = modalSheetState,
            textFieldValueState = textFieldValueState,
            uiStateState = uiStateState
        ),
        modifier = Modifier,
        contentPadding = PaddingValues(0.dp),
        reverseLayout = false,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        userScrollEnabled = true
    )
}
