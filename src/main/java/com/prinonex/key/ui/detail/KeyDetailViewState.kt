/*
 * A closed set of key detail screen states: idle, success, errors, image or colour selection
 * carrying the chosen View, and a QR flag. Because the class is sealed, a when over it can be
 * exhaustive.
 */
package com.prinonex.key.ui.detail

import android.view.View

sealed class KeyDetailViewState {
    object Idle : KeyDetailViewState()
    object Success : KeyDetailViewState()
    data class Error(val exception: Exception) : KeyDetailViewState()
    data class ImageSelected(val view: View) : KeyDetailViewState()
    object ImageUnselected : KeyDetailViewState()
    data class ColorSelected(val view: View) : KeyDetailViewState()
    object ColorUnselected : KeyDetailViewState()
    object EmptyTitleError : KeyDetailViewState()
    data class qrState(val stateQR: Boolean) : KeyDetailViewState()
}
