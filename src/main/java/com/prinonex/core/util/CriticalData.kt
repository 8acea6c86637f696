package com.prinonex.core.util

/**
 * Pairs a criticality value with an optional error message for observers.
 */
data class CriticalData(
    val critical: String,
    val errorMessage: String?
)
