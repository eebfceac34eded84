/*
 * Holds two icon lambdas for adding a list item, both labeled with the same edit_list_new_item
 * string so screen readers announce them identically.
 */
package com.evvezo.checklist.ui.screen

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.evvezo.checklist.R

internal val editListScreenLambda1 = composableLambdaInstance(
    key = -2079675306,
    tracked = false,
    block = @Composable {
        // Draws the outlined add drawable from app resources.
        Icon(
            painter = painterResource(id = R.drawable.ic_add_outline),
            contentDescription = stringResource(R.string.edit_list_new_item),
        )
    },
)

internal val editListScreenLambda2 = composableLambdaInstance(
    key = 1842798730,
    tracked = false,
    block = @Composable {
        // Uses the built-in Material filled Add vector instead, so its look comes from the icons
        // library rather than from a drawable.
        Icon(
            imageVector = Icons.Filled.Add,
            contentDescription = stringResource(R.string.edit_list_new_item),
        )
    },
)
