package com.prinonex.login.ui.utils

/**
 * Состосние полей для ввода кода из смс
 */
data class OtpState(
    val code: List<Int?> = (1..6).map { null },
    val focusedIndex: Int? = null
)
