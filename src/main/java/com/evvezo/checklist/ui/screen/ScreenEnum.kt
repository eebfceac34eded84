/*
 * Each screen pairs its navigation route with the resource ids of its icon and label.
 */
package com.evvezo.checklist.ui.screen

import com.evvezo.checklist.R

enum class ScreenEnum(val route:String,
                      val iconId:Int,
                      val labelId:Int) {
    CHECKLIST("checklist", R.drawable.ic_check_list, R.string.checklist),
    EDIT_LIST("edit-list",R.drawable.ic_edit_list, R.string.edit_list)
}
