/*
 * Builds the row renderer that a lazy list calls with an index. Each row draws an icon and the
 * checklist's description. A selected checklist gets a colored background. Tapping a row runs the
 * SelectListAction made from the view model, coroutine scope and scaffold state.
 */
package com.evvezo.checklist.ui.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.evvezo.checklist.R
import com.evvezo.checklist.model.Checklist
import com.evvezo.checklist.ui.theme.SecondaryColor
import com.evvezo.checklist.ui.viewmodel.MainViewModel

import kotlinx.coroutines.CoroutineScope

/**
 * The returned lambda reads the captured items list, so index must lie in 0 until items.size or
 * items[index] throws. The background is applied before clickable and padding, so the highlight
 * fills the whole padded row.
 */
internal fun ChecklistItemContent(
    items: List<Checklist>,
    viewModel: MainViewModel,
    coroutineScope: CoroutineScope,
    scaffoldState: ScaffoldState
): @Composable LazyItemScope.(index: Int) -> Unit = { index ->
    val item = items[index]
    // Selected checklists get the secondary color as background
    val highlightModifier = if (item.selected) Modifier.background(SecondaryColor) else Modifier
    val clickedAction = SelectListAction(
        viewModel,
        item,
        coroutineScope,
        scaffoldState
    )
    Row(
        modifier = highlightModifier.clickable(
            onClick = clickedAction,
        ).padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null contentDescription marks the icon as decorative, so accessibility services read
        // only the description text.
        Icon(
            painterResource(R.drawable.ic_check_list),
            contentDescription = null,
            modifier = Modifier.padding(end = 16.dp),
        )
        // weight(1f) gives the text all width left after the icon, so a long description wraps
        // inside the row instead of pushing past its edge.
        Text(item.description, Modifier.weight(1f), softWrap = true)
    }
}
