/*
 * A click action that selects the given checklist in the view model and then closes the drawer in
 * a launched coroutine. The selection runs at once, and only the drawer close suspends.
 */
package com.evvezo.checklist.ui.screen

import androidx.compose.material.ScaffoldState
import com.evvezo.checklist.model.Checklist
import com.evvezo.checklist.ui.viewmodel.MainViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SelectListAction(
    private val viewModel: MainViewModel,
    private val checklist: Checklist,
    private val coroutineScope: CoroutineScope,
    private val scaffoldState: ScaffoldState
) : () -> Unit {
    override fun invoke() {
        viewModel.selectList(checklist)
        coroutineScope.launch {
            scaffoldState.drawerState.close()
        }
    }
}
