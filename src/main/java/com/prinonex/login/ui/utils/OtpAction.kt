/*
 * Events from the SMS code fields: a digit entered at a position, a focus change, or a keyboard
 * back press.
 */
package com.prinonex.login.ui.utils

/**
* События ввода кода из смс
*/
sealed interface OtpAction{
    data class OnEnterNumber(val number: Int?, val index: Int): OtpAction
    data class OnChangeFieldFocused(val index: Int): OtpAction
    data object OnKeyboardBack: OtpAction
}
