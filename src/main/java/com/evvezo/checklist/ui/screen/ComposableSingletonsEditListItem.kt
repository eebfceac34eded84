/*
 * Holds two fixed icon lambdas for an editable list row as top-level instances, so the same
 * objects are reused rather than rebuilt on every recomposition.
 */
package com.evvezo.checklist.ui.screen

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.evvezo.checklist.R

internal val editListItemLambda1 = composableLambdaInstance(
    key = -500826340,
    tracked = false,
    block = @Composable {
        // A null contentDescription marks the drag handle as decorative, so accessibility services
        // announce nothing for it.
        Icon(
            painter = painterResource(id = R.drawable.ic_drag_indicator),
            contentDescription = null,
        )
    },
)

internal val editListItemLambda2 = composableLambdaInstance(
    key = -200099693,
    tracked = false,
    block = @Composable {
        // Unlike the drag handle, the clear icon carries a spoken label from string resources.
        Icon(
            painter = painterResource(id = R.drawable.ic_clear),
            contentDescription = stringResource(R.string.edit_list_clear_item),
        )
    },
)
