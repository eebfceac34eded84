/*
 * Renders an editable, drag-reorderable list of items from EditListViewModel, plus an inline "new
 * item" row and a floating add button. Items flow from the view model's items state into a local
 * currentItems copy. Drag moves reshuffle that copy at once, and on drop only the final position
 * is sent back through updatePosition. Edits, deletes, parent changes and new-item requests go
 * straight to the view model. uiState.id names the row to focus: only that row gets the focus
 * requester, and an effect scrolls to it, focuses it, then clears the id.
 */
package com.evvezo.checklist.ui.screen

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.evvezo.checklist.R
import com.evvezo.checklist.model.Item
import com.evvezo.checklist.ui.viewmodel.EditListViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import org.burnoutcrew.reorderable.ReorderableItem
import org.burnoutcrew.reorderable.detectReorderAfterLongPress
import org.burnoutcrew.reorderable.reorderable
import org.burnoutcrew.reorderable.rememberReorderableLazyListState

@Composable
fun EditListScreen(undoRedoCount: Int, modifier: Modifier = Modifier, viewModel: EditListViewModel = hiltViewModel()) {

    // Both are kept as State objects so the lambdas below read .value when they run, not a value
    // captured at composition.
    val items = viewModel.items.collectAsState()
    val uiState = viewModel.uiState.collectAsState()
    // Working copy that drag moves rewrite without waiting for the view model; any new items list
    // from the view model replaces it wholesale.
    var currentItems by remember { mutableStateOf(items.value) }
    // Set while a row reports it is being dragged and cleared on drag end; while it holds a parent
    // item, that parent's children are not drawn.
    var draggedItem: Item? by remember { mutableStateOf(null) }

    // One requester for the whole list, attached only to the row whose id equals uiState.id.
    val focusRequester = remember { FocusRequester() }
    // Used below to hide the floating button while the keyboard is open.
    val isKeyboardOpen = rememberKeyboardState()

    // onDragEnd saves nothing when the drop index equals the start index. Otherwise it sends the
    // item now at toIndex, the item above it, and that neighbour's parent found by parentId in the
    // view model's list. When dropped at index 0, getOrNull(-1) is null, so both extra arguments
    // are null.
    val reorderState = rememberReorderableLazyListState(
        onMove = { from, to ->
            // Update the current list with the reordered item
            currentItems = currentItems.toMutableList().apply {
                // Removal happens before insertion, so to.index is a position in the shortened
                // list: in [A, B, C] moving 0 to 2, removeAt(0) leaves [B, C] and add(2, A) gives
                // [B, C, A].
                val movedItem = removeAt(from.index) // Remove the dragged item
                add(to.index, movedItem)            // Add it to the target position
            }
        },
        onDragEnd = { fromIndex, toIndex ->
            draggedItem = null
            if (fromIndex == toIndex) return@rememberReorderableLazyListState
            val newPosAndParent =
                Pair(currentItems.getOrNull(toIndex - 1), items.value.find { it.id == currentItems.getOrNull(toIndex - 1)?.parentId })
            // Save the new position in the model
            viewModel.updatePosition(currentItems[toIndex],
                newPosAndParent.first,
                newPosAndParent.second)
        }
    )

    // The same modifier chain makes the list the drag surface and the long-press trigger, and it
    // shares the reorder state's listState so later scrolling moves this list.
    LazyColumn(
        modifier = modifier
            .reorderable(reorderState)
            .detectReorderAfterLongPress(reorderState),
        state = reorderState.listState
    ) {
        // The string key must equal the ReorderableItem key so the library can track the row while
        // it moves.
        items(currentItems, key = { it.id.toString() }) { item ->
            ReorderableItem(reorderState, key = item.id.toString()) { isDragging ->
                if ((draggedItem?.isParent == true) &&
                    (draggedItem != item) &&
                    draggedItem?.id == item.parentId) return@ReorderableItem
                // The check above draws nothing for a child of a dragged parent, so the parent's
                // children disappear during the drag.
                if (isDragging) {
                    draggedItem = item
                }
                // Position in the working copy, also used by updateParent to reach the row
                // directly above.
                val index = currentItems.indexOf(item)
                EditListItem(
                    isDragging = isDragging,
                    item = item,
                    index = index,
                    undoRedoCount = undoRedoCount,
                    updateDescription = { name ->
                        viewModel.update(
                            item.copy(
                                description = name
                            )
                        )
                    },
                    updateParent = { moved ->
                        if (moved) {
                            // When moved is true, a parent item takes the parentId of the row
                            // above it, and any other item gets its own id as parentId; when moved
                            // is false nothing changes.
                            if (item.isParent) {
                                // remove from parent that sequence
                                viewModel.update(item.copy(parentId = currentItems[index - 1].parentId))
                            } else {
                                // move to that sequence
                                viewModel.update(item.copy(parentId = item.id))
                            }
                        }
                    },
                    next = {
                        viewModel.addNewItem(before = item)
                    },
                    delete = {
                        viewModel.delete(item)
                    },
                    modifier = if (uiState.value.id == item.id)
                        Modifier.focusRequester(focusRequester)
                    else
                        Modifier
                )
            }
        }
        // Trailing row after all items; the row and its icon call the same helper, so tapping
        // either adds an item.
        item {
            Row(
                modifier = Modifier.clickable { addNewItem(viewModel, items) },
                verticalAlignment = Alignment.CenterVertically
            ) {
                IconButton(onClick = { addNewItem(viewModel, items) }) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_add_outline),
                        contentDescription = stringResource(id = R.string.edit_list_new_item),
                        modifier = Modifier.rotate(180F)
                    )
                }
                Text(
                    text = stringResource(id = R.string.edit_list_new_item),
                    modifier = Modifier.weight(1f, fill = true)
                )
            }
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(bottom = 16.dp, end = 16.dp),
        contentAlignment = Alignment.BottomEnd
    ) {
        // The button shows only while the list can still scroll forward (the end, where the inline
        // add row sits, is not reached) and the keyboard is closed.
        AnimatedVisibility(
            visible = reorderState.listState.canScrollForward && !isKeyboardOpen,
            enter = scaleIn(),
            exit = scaleOut()
        ) {
            FloatingActionButton(
                onClick = { addNewItem(viewModel, items) },
                contentColor = Color.White,
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_add_outline),
                    contentDescription = stringResource(id = R.string.edit_list_new_item),
                    modifier = Modifier
                        .rotate(degrees = 180F)
                )
            }
        }
    }

    // Keyed on the list value, so each new list from the view model resets the working copy and
    // discards any local ordering.
    LaunchedEffect(key1 = items.value) {
        currentItems = items.value
    }

    // Restarts whenever the target id changes; clearing it to null at the end lets the same id
    // trigger the effect again later.
    LaunchedEffect(uiState.value.id) {
        if (uiState.value.id != null) {
            // Waits for the new row to reach the list, then gives the list a moment to compose it,
            // so the focus requester is attached before scrolling and requesting focus.
            val index = snapshotFlow { currentItems.indexOfFirst { item -> item.id == uiState.value.id } }.first { it >= 0 }
            delay(100)
            // The index from currentItems matches the lazy list position because the rows are
            // emitted from currentItems in order with nothing before them.
            reorderState.listState.scrollToItem(index)
            focusRequester.requestFocus()
            // Clearing the id moves the focus requester off the row and marks the request as
            // handled.
            viewModel.updateUi(uiState.value.copy(id = null))
        }
    }
}

private fun addNewItem(
    model: EditListViewModel,
    items: State<List<Item>>
) {
    // Passes the current last item as before, or null for an empty list, reading the view model's
    // list rather than the drag working copy.
    model.addNewItem(before = items.value.lastOrNull())
}
