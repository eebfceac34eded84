/*
 * Renders one editable checklist row with a drag handle, a text field and a clear button. A
 * horizontal drag shifts the handle and the field inside a 16-unit band. On release, updateParent
 * learns whether the drag passed 8 units. Typed text lives in local state and reaches
 * updateDescription only after a 200 ms pause. The local text is rebuilt from item.description
 * when the remembered undo/redo count changes, and Backspace on an empty row deletes it.
 */
package com.evvezo.checklist.ui.screen

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp

import com.evvezo.checklist.R
import com.evvezo.checklist.model.Item

import kotlinx.coroutines.delay

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun EditListItem(
    isDragging: Boolean,
    item: Item,
    index: Int,
    undoRedoCount: Int,
    updateDescription: (String) -> Unit,
    updateParent: (Boolean) -> Unit,
    next: () -> Unit,
    delete: () -> Unit,
    modifier: Modifier = Modifier,
    darkTheme: Boolean = isSystemInDarkTheme()
) {
    // The row lifts to a 16 dp shadow while it is being dragged and animates back to flat when
    // released.
    val elevation by animateDpAsState(targetValue = if (isDragging) 16.dp else 0.dp)
    // Keyed on item, so the horizontal shift resets to 0 whenever a different item value is passed
    // in.
    var offsetX: Float by remember(item) { mutableStateOf(0f) }
    // The lambda reads a plain parameter rather than state, so this value is only recaptured when
    // item changes.
    val undoRedoCountState = remember(item) { derivedStateOf { undoRedoCount } }
    // A new field value is built only when the captured count differs; the cursor goes to the end,
    // e.g. "Milk" gets selection 4.
    val textFieldValue: MutableState<TextFieldValue> = remember(undoRedoCountState.value) {
        mutableStateOf(
            TextFieldValue(
                text = item.description,
                selection = TextRange(item.description.length)
            )
        )
    }
    val textStyle = MaterialTheme.typography.body1.copy(color = if (darkTheme) Color.White else Color.Black)
    val cursorBrush = remember {
        SolidColor(
            value = if (darkTheme) {
                Color.White
            } else {
                Color.Black
            }
        )
    }
    val focusManager = LocalFocusManager.current

    // Non-parent rows are indented 16 dp, which is the distance a drag can shift them back.
    Row(
        modifier = modifier
            .padding(start = if (item.isParent) 0.dp else 16.dp)
            .shadow(elevation)
            .background(MaterialTheme.colors.surface)
            .pointerInput(item) {
                detectHorizontalDragGestures(
                    onDragEnd = {
                        val moved = offsetX >= 8 || offsetX <= -8
                        updateParent(moved)
                        if (!moved) {
                            // A drag under 8 units snaps back; a longer one keeps its offset until
                            // item changes and resets it.
                            offsetX = 0f
                        }
                    }
                ) { _, dragAmount ->
                    if (index != 0) {
                        // The first row never shifts. A parent may move from 0 right to 16, and a
                        // child from -16 left to 0.
                        val maxRightOffset = if (item.isParent) 16f else 0f
                        val maxLeftOffset = if (item.isParent) 0f else -16f
                        if (dragAmount > 0) {
                            // Example: a parent at 10 dragged +10 is clamped to 16, and a child at
                            // -16 dragged +10 goes to -6.
                            if (offsetX >= maxLeftOffset && offsetX < maxRightOffset) {
                                offsetX = minOf(offsetX + dragAmount, maxRightOffset)
                            }
                        } else {
                            // Leftward drags clamp at the lower bound, so a child at -6 dragged
                            // -20 stops at -16.
                            if (offsetX > maxLeftOffset && offsetX <= maxRightOffset) {
                                offsetX = maxOf(offsetX + dragAmount, maxLeftOffset)
                            }
                        }
                    }
                }
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The handle only marks where to drag and has no click action. The float offset is applied
        // directly as dp.
        IconButton(
            onClick = {},
            modifier = Modifier.offset(offsetX.dp)
        ) {
            Icon(painter = painterResource(id = R.drawable.ic_drag_indicator), contentDescription = null)
        }
        BasicTextField(
            value = textFieldValue.value,
            onValueChange = { textFieldValue.value = it },
            modifier = Modifier
                .weight(1f)
                .offset(offsetX.dp)
                .onKeyEvent {
                    // Backspace on an empty item removes it and moves focus to the previous one; text
                    // typed in the last 200 ms is not saved yet, so the field must be empty too
                    if (it.key == Key.Backspace &&
                        item.description.isBlank() && textFieldValue.value.text.isBlank()
                    ) {
                        // Focus moves before the delete while this row is still composed, so the
                        // focus target is still resolvable.
                        focusManager.moveFocus(FocusDirection.Up)
                        delete()
                        // Returning true consumes the Backspace so the field does not also process
                        // it.
                        true
                    } else false
                },
            textStyle = textStyle,
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Sentences,
                imeAction = ImeAction.Next
            ),
            keyboardActions = KeyboardActions(
                onNext = { next() }
            ),
            cursorBrush = cursorBrush
        )
        IconButton(
            onClick = delete
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_clear),
                contentDescription = stringResource(R.string.edit_list_clear_item)
            )
        }
    }

    // Each new value restarts the effect and cancels a pending delay, so only the last edit after
    // a 200 ms pause is saved.
    LaunchedEffect(textFieldValue.value) {
        // A value that already matches the item, such as one just rebuilt from it, is not sent
        // back.
        if (textFieldValue.value.text == item.description) return@LaunchedEffect
        delay(200)
        updateDescription(textFieldValue.value.text)
    }
}
