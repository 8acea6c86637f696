package com.prinonex.key.ui.keyIssue

import androidx.navigation.PopUpToBuilder

// Default popUpTo options: nothing is configured
private object PopUpToEmptyBuilder : (PopUpToBuilder) -> Unit {
    /**
     * Leaves the builder unchanged, so the library defaults apply to the pop.
     */
    override fun invoke(builder: PopUpToBuilder) {
    }
}
