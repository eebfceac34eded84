/*
 * Shows the selected checklist's description on one line, cut off with an ellipsis when too long.
 */
package com.evvezo.checklist.ui.screen

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.text.style.TextOverflow
import com.evvezo.checklist.model.SelectedChecklist

@Composable
fun SelectedDescriptionText(selected: State<SelectedChecklist?>) {
    // Throws if no checklist is selected.
    Text(
        text = selected.value!!.description,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}
