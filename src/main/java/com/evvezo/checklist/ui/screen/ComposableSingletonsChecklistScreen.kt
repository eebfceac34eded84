/*
 * Provides one shared lazy-list item lambda that draws nothing but an empty box 48 dp high,
 * serving as fixed blank space inside a list.
 */
package com.evvezo.checklist.ui.screen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The LazyItemScope argument is unused, so the box needs no list state.
 */
internal val checklistLambda1 = composableLambdaInstance(
    key = 401148370,
    tracked = false,
    block = @Composable { _: LazyItemScope ->
        Box(modifier = Modifier.height(48.dp))
    },
)
