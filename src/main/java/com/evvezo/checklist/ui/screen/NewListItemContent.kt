/*
 * Draws a clickable row with an add icon and a label that opens the bottom sheet for creating a
 * checklist. A click launches one coroutine that closes the drawer, empties the shared text field,
 * clears the selection in the view model's UI state and then shows the modal sheet. The
 * constructor holds the shared states that the row reads and writes. Invoking the extension inside
 * a LazyItemScope emits the row.
 */
package com.evvezo.checklist.ui.screen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.evvezo.checklist.R
import com.evvezo.checklist.ui.viewmodel.MainUiState
import com.evvezo.checklist.ui.viewmodel.MainViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@ExperimentalMaterialApi
class NewListItemContent(
    private val coroutineScope: CoroutineScope,
    private val scaffoldState: ScaffoldState,
    private val viewModel: MainViewModel,
    private val modalSheetState: ModalBottomSheetState,
    private val textFieldValue: MutableState<TextFieldValue>,
    private val uiState: State<MainUiState>
) {
    /**
     * It must be called as an item of a lazy list, because the extension receiver supplies the
     * LazyItemScope.
     */
    @Composable
    operator fun LazyItemScope.invoke() {
        Row(
            modifier = Modifier
                .clickable {
                    coroutineScope.launch {
                        // Each step runs in order inside the same coroutine, so the drawer
                        // finishes closing before the field is reset and the sheet is shown.
                        scaffoldState.drawerState.close()
                        // The field gets a fresh empty value here, so the sheet opens with no
                        // text.
                        textFieldValue.value = TextFieldValue()
                        // No checklist is selected for editing, so saving inserts a new one.
                        viewModel.updateUi(uiState.value.copy(selected = null))
                        modalSheetState.show()
                    }
                }
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // The icon's content description and the visible text use the same string resource.
            Icon(
                painter = painterResource(id = R.drawable.ic_add),
                contentDescription = stringResource(id = R.string.checklist_new_list),
                modifier = Modifier.padding(end = 16.dp)
            )
            Text(
                text = stringResource(id = R.string.checklist_new_list),
                modifier = Modifier.weight(1f)
            )
        }
    }
}
