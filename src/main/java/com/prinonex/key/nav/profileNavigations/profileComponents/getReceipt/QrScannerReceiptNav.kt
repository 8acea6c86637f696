/*
 * Serializable route for the receipt QR scanner, carrying one room string.
 */
package com.prinonex.key.nav.profileNavigations.profileComponents.getReceipt

import kotlinx.serialization.Serializable

@Serializable
data class QrScannerReceiptNav(
    val room: String,
)
