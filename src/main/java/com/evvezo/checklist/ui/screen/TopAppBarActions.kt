/*
 * Builds the action row of a checklist screen's top app bar: undo and redo buttons, plus an
 * overflow menu with edit and delete entries. The class holds the screen's shared state holders
 * and the view model. Calling it inside a RowScope emits the controls and passes that state to
 * small action objects that serve as click handlers. Deleting archives the selected checklist at
 * once; a snackbar then decides whether it is restored or the archived entries are purged.
 */
package com.evvezo.checklist.ui.screen

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarResult
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Redo
import androidx.compose.material.icons.filled.Undo
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import com.evvezo.checklist.R
import com.evvezo.checklist.model.Checklist
import com.evvezo.checklist.model.SelectedChecklist
import com.evvezo.checklist.model.UndoItem
import com.evvezo.checklist.ui.viewmodel.MainUiState
import com.evvezo.checklist.ui.viewmodel.MainViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Every list and selection arrives as a Compose State, so reading its value during invoke makes
 * the bar recompose when undo history, the selection or the checklist count changes.
 */
class TopAppBarActions(
    private val viewModel: MainViewModel,
    private val undoRedoCount: MutableState<Int>,
    private val undoItems: State<List<UndoItem>>,
    private val redoItems: State<List<UndoItem>>,
    private val showMenu: MutableState<Boolean>,
    private val coroutineScope: CoroutineScope,
    private val modalSheetState: ModalBottomSheetState,
    private val selected: State<SelectedChecklist?>,
    private val textFieldValue: MutableState<TextFieldValue>,
    private val uiState: State<MainUiState>,
    private val checklists: State<List<Checklist>>,
    private val scaffoldState: ScaffoldState,
    private val context: Context,
) {
    /**
     * Declared as an operator so an instance can be called like a composable, for example
     * actions(this) inside the bar's actions lambda, with the row made the receiver.
     */
    @Composable
    operator fun invoke(scope: RowScope) = with(scope) {
        // Undo button
        IconButton(
            onClick = UndoAction(viewModel, undoRedoCount),
            enabled = undoItems.value.isNotEmpty(),
            content = { Icon(Icons.Filled.Undo, stringResource(R.string.undo_btn)) },
        )

        // Redo button
        IconButton(
            onClick = RedoAction(viewModel, undoRedoCount),
            enabled = redoItems.value.isNotEmpty(),
            content = { Icon(Icons.Filled.Redo, stringResource(R.string.redo_btn)) },
        )

        // Putting the overflow button and its menu in one Box lets the DropdownMenu open from that
        // button.
        Box(contentAlignment = Alignment.TopStart) {
            IconButton(
                onClick = ToggleMenuAction(showMenu),
                content = { Icon(Icons.Filled.MoreVert, "More") }
            )

            // Visibility follows showMenu alone, so the toggle button, dismissal and each item's
            // click must all update that flag.
            DropdownMenu(
                expanded = showMenu.value,
                onDismissRequest = CloseMenuAction(showMenu)
            ) {
                // Edit description
                DropdownMenuItem(onClick = ReopenSheetAction(
                        coroutineScope,
                        showMenu,
                        viewModel,
                        modalSheetState,
                        selected,
                        textFieldValue,
                        uiState
                    )
                ) {
                    Text(stringResource(R.string.edit_btn))
                }

                // Delete sheet
                if (checklists.value.size > 1) {
                    // Offered only when more than one checklist exists, so the last one can never
                    // be deleted. The checklist is captured before launching, so the snackbar's
                    // outcome always applies to this one even if the selection changes. launch
                    // returns immediately, so archive runs before the snackbar is shown.
                    DropdownMenuItem(onClick = {
                        showMenu.value = false
                        val checklist = selected.value!!
                        coroutineScope.launch {
                            // Suspends until the snackbar either times out or is dismissed, or its
                            // undo action is tapped. The message is formatted with the checklist's
                            // description.
                            val selection =
                                scaffoldState.snackbarHostState.showSnackbar(
                                    context.getString(
                                        R.string.checklist_deleted,
                                        checklist.description
                                    ),
                                    context.getString(R.string.undo_btn)
                                )
                            when (selection) {
                                // Undo tapped: the archived checklist is restored.
                                SnackbarResult.ActionPerformed -> viewModel.unarchive(checklist)
                                // Dismissed without undo: archived checklists are removed for
                                // good.
                                SnackbarResult.Dismissed -> viewModel.deleteArchived()
                                else -> {}
                            }
                        }
                        viewModel.archive(checklist)
                    }) {
                        Text(stringResource(R.string.delete_btn))
                    }
                }
            }
        }
    }
}
