/*
 * Holds the registration screen state; an empty isError means no error.
 */
package com.prinonex.key.ui.logout.issue.viewModel

data class MasterKeyByQrInfoUiState(
    val isSuccess: Boolean = false,
    val isLoading: Boolean = false,
    val isError: String = ""
)
