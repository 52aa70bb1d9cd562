package com.veldenex.homeorganizer.core.presentation.components

import android.content.Context
import android.util.AttributeSet

import com.google.android.material.button.MaterialButtonToggleGroup

/**
 * A custom version of [MaterialButtonToggleGroup] to disallow uncheck elements when is only selectionMode is using single check. It is only one element that
 * can be selected (only one or none).
 *
 * When [MaterialButtonToggleGroup] is on single check mode it only uncheck if there is any element checked. If there is no element checked, then that's the
 * behavior so we handle to 'just check' to keep one element checked and be sure that there won't be any without checking.
 */
class SingleCheckIconMaterialButtonToggleGroup(c: Context, attrs: AttributeSet?) : MaterialButtonToggleGroup(c, attrs, 0) {

    init {
        // The listener is added at construction, so it applies to every check change, including
        // ones made in code.
        addOnButtonCheckedListener { _, checkedId, isChecked ->
            if (!isChecked && checkedButtonIds.isEmpty()) {
                // Re-checking the button that was just unchecked when nothing else is checked
                // keeps exactly one selected; this only fires when the last checked button is
                // released.
                check(checkedId)
            }
        }
    }
}
