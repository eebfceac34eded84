/*
 * Predicate that accepts every sheet value except HalfExpanded: Expanded and Hidden yield true,
 * HalfExpanded yields false.
 */
package com.evvezo.checklist.ui.screen

import androidx.compose.material.ModalBottomSheetValue

internal object SheetNotHalfExpanded : (ModalBottomSheetValue) -> Boolean {

    override fun invoke(it: ModalBottomSheetValue): Boolean {
        return it != ModalBottomSheetValue.HalfExpanded
    }
}
