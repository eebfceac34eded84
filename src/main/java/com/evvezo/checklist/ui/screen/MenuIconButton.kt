/*
 * Draws a menu icon button that opens the scaffold's navigation drawer when tapped.
 */
package com.evvezo.checklist.ui.screen

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.ScaffoldState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.runtime.Composable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun MenuIconButton(
    coroutineScope: CoroutineScope,
    scaffoldState: ScaffoldState
) {
    IconButton(
        onClick = {
            coroutineScope.launch {
                scaffoldState.drawerState.open()
            }
        }
    ) {
        Icon(Icons.Filled.Menu, null)
    }
}
