/*
 * Draws one checklist row with a checkbox and the item's description; checked items are struck
 * through, and parent items sit 16dp further left than child items.
 */
package com.evvezo.checklist.ui.screen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Checkbox
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp

import com.evvezo.checklist.model.Item

@Composable
fun ChecklistItem(
    item: Item,
    onCheckedChange: () -> Unit,
    modifier: Modifier = Modifier,
    darkTheme: Boolean = isSystemInDarkTheme()) {
    // The whole row is clickable, so tapping the text toggles the item just as the checkbox does.
    Row(modifier = modifier
        .clickable { onCheckedChange() }
        .padding(
            start = if (item.isParent) 0.dp else 16.dp,
            end = 16.dp,
        ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically) {
        // The new Boolean from the checkbox is ignored, so the caller must work out the new state
        // from the item itself.
        Checkbox(
            checked = item.checked,
            onCheckedChange = { onCheckedChange() }
        )
        // The style is a var because a checked item replaces it below. The text colour follows
        // darkTheme, which defaults to the system setting.
        var style = MaterialTheme.typography.body1
            .copy(

                color = if (darkTheme) {
                    Color.White
                } else {
                    Color.Black
                },
            )

        if (item.checked) {
            style = style
                .copy(
                    textDecoration = TextDecoration.LineThrough,
                )
        }

        // weight(1f, true) makes the text fill the remaining width, so long descriptions wrap.
        Text(
            item.description,
            modifier = Modifier.weight(1f, true),
            style = style
        )
    }
}
