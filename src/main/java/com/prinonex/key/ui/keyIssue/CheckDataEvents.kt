/*
 * Closed set of outcomes from adding, editing or deleting a key; some variants carry error text or
 * a phone number to display.
 */
package com.prinonex.key.ui.keyIssue

sealed class CheckDataEvents {
    data object SuccessAddKey : CheckDataEvents()
    data object SendSuccessEditKey : CheckDataEvents()
    data object SuccessDeleteKey : CheckDataEvents()
    data class ErrorWithFindMobile(val exceptionMessage: String) : CheckDataEvents()
    data class NeedShowWarning(val numberPhone: String) : CheckDataEvents()
    data class NeedShowAlertOnDeleteMasterKey(val error: String) : CheckDataEvents()
}
