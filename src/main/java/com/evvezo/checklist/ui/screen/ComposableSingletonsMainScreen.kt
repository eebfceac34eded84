/*
 * Collects the main screen's fixed pieces of UI as top-level composable lambdas: a light gray
 * description text, menu, undo, redo and overflow icons, edit and delete menu labels, a banner
 * slot and a navigation destination. None of them captures any value, so each renders the same
 * content wherever it is invoked. All text comes from string resources at composition time, so it
 * follows the current locale.
 */
package com.evvezo.checklist.ui.screen

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.rounded.Menu
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import com.evvezo.checklist.R

/**
 * Each key is a distinct integer that identifies the lambda's group in the composition. tracked =
 * false means the instance records no recompose scopes of its own, which fits a block with no
 * captured values.
 */
internal val mainScreenLambda1 = composableLambdaInstance(
    key = -1780305585,
    tracked = false,
    block = @Composable {
        Text(
            text = stringResource(R.string.checklist_description),
            color = Color.LightGray,
        )
    },
)

internal val mainScreenLambda2 = composableLambdaInstance(
    key = -1835555281,
    tracked = false,
    block = @Composable {
        Icon(
            imageVector = Icons.Rounded.Menu,
            contentDescription = stringResource(R.string.drawer_btn),
        )
    },
)

internal val mainScreenLambda3 = composableLambdaInstance(
    key = -486408160,
    tracked = false,
    block = @Composable {
        Icon(
            painter = painterResource(id = R.drawable.ic_undo),
            contentDescription = stringResource(R.string.undo_btn),
        )
    },
)

internal val mainScreenLambda4 = composableLambdaInstance(
    key = -1669284855,
    tracked = false,
    block = @Composable {
        Icon(
            painter = painterResource(id = R.drawable.ic_redo),
            contentDescription = stringResource(R.string.redo_btn),
        )
    },
)

internal val mainScreenLambda5 = composableLambdaInstance(
    key = -116866982,
    tracked = false,
    block = @Composable {
        Icon(
            imageVector = Icons.Default.MoreVert,
            contentDescription = stringResource(R.string.more_btn),
        )
    },
)

/**
 * The RowScope argument is unused, so the row only gets a plain text label.
 */
internal val mainScreenLambda6 = composableLambdaInstance(
    key = -530735961,
    tracked = false,
    block = @Composable { _: RowScope ->
        Text(stringResource(R.string.edit_btn))
    },
)

internal val mainScreenLambda7 = composableLambdaInstance(
    key = -1950841812,
    tracked = false,
    block = @Composable { _: RowScope ->
        Text(stringResource(R.string.delete_btn))
    },
)

/**
 * Shows BannerAdView with no arguments and ignores the AnimatedVisibilityScope.
 */
internal val mainScreenLambda8 = composableLambdaInstance(
    key = 1651540899,
    tracked = false,
    block = @Composable { _: AnimatedVisibilityScope ->
        BannerAdView()
    },
)

/**
 * Ignores the NavBackStackEntry, so CheckListScreen gets no route arguments from this destination.
 */
internal val mainScreenLambda9 = composableLambdaInstance(
    key = 1754888441,
    tracked = false,
    block = @Composable { _: NavBackStackEntry ->
        CheckListScreen()
    },
)
