/*
 * Tracks soft keyboard visibility as Compose state by listening to every layout pass of the
 * current view and reading IME visibility from its root window insets. The listener is added while
 * the composable is in composition and removed on dispose or when the view changes.
 */
package com.evvezo.checklist.ui.screen

import android.view.ViewTreeObserver
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/*
   Reports whether the soft keyboard (IME) is currently visible.
 */
@Composable
fun rememberKeyboardState(): Boolean {
    val keyboardState = remember { mutableStateOf(false) }
    val view = LocalView.current

    DisposableEffect(view) {
        val onGlobalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            // If the view has no root insets yet, the keyboard counts as hidden.
            val isKeyboardVisible = ViewCompat.getRootWindowInsets(view)?.isVisible(WindowInsetsCompat.Type.ime()) ?: false
            keyboardState.value = isKeyboardVisible
        }

        view.viewTreeObserver.addOnGlobalLayoutListener(onGlobalLayoutListener)

        onDispose {
            view.viewTreeObserver.removeOnGlobalLayoutListener(onGlobalLayoutListener)
        }
    }

    return keyboardState.value
}
