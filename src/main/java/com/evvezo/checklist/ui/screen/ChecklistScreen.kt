/*
 * Renders the checklist as one lazy column: unchecked items first, then, only when checked items
 * exist, a clickable header with a count and an arrow, then either the dimmed checked items or a
 * bottom spacer. Both item lists are collected from view model flows, and the expand flag lives in
 * the view model's uiState. Each row gets a callback that calls toggleItem with its item.
 */
package com.evvezo.checklist.ui.screen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.evvezo.checklist.R
import com.evvezo.checklist.ui.viewmodel.ChecklistViewModel

@Composable
fun CheckListScreen(
    modifier: Modifier = Modifier,
    model: ChecklistViewModel = hiltViewModel()
) {
    // Both lists start empty, so the first frame shows no rows and no header until the flows emit.
    val uncheckedItems by model.uncheckedItems.collectAsState(initial = emptyList())
    val checkedItems by model.checkedItems.collectAsState(initial = emptyList())

    // uiState is collected with no initial value, so it must already hold a current value.
    val uiState by model.uiState.collectAsState()

    LazyColumn(modifier = modifier) {
        items(
            uncheckedItems,
            key = { it.id.toString() }
        ) { item ->
            ChecklistItem(
                item,
                { model.toggleItem(item) },
                modifier = Modifier.animateItemPlacement(),
            )
        }

        if (checkedItems.isNotEmpty()) {
            item {
                Row(
                    modifier = Modifier
                        .clickable {
                            // Writes back a copy of the current state with showCompleted flipped,
                            // keeping every other field.
                            model.updateUi(uiState.copy(showCompleted = !uiState.showCompleted))
                        }
                        .padding(16.dp)
                        .animateItemPlacement(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The count is the number of checkedItems entries whose checked flag is set,
                    // not the list's size.
                    Text(
                        text = stringResource(
                            R.string.checklist_completed_items,
                            checkedItems.filter { it.checked }.size
                        ),
                        modifier = Modifier.weight(1f)
                    )
                    // The arrow points down while completed items are shown and up while they are
                    // hidden.
                    Icon(
                        if (uiState.showCompleted)
                            Icons.Default.KeyboardArrowDown
                        else
                            Icons.Default.KeyboardArrowUp,
                        contentDescription = stringResource(R.string.checklist_toggle_completed_items),
                    )
                }
            }
        }

        if (uiState.showCompleted) {
            // The "checked-" prefix keeps these keys distinct from the plain id keys of unchecked
            // rows, since keys must be unique in one LazyColumn.
            items(checkedItems, key = { "checked-${it.id}" }) { item ->
                ChecklistItem(
                    item,
                    { model.toggleItem(item) },
                    modifier = Modifier
                        .animateItemPlacement()
                        .alpha(0.7f),
                )
            }
        } else {
            item {
                // With 32dp padding on every side, this empty spacer adds about 64dp of blank
                // space after the header.
                Spacer(modifier = Modifier.padding(32.dp))
            }
        }
    }
}
