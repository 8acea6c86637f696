/*
 * Shared key constants and a byte-size formatter.
 */
package com.prinonex.core.util

const val PASSWORD_INCOMING_CALL= "com.prinonex.PasswordIncomingCall"
const val PHONE_NUMBER_KEY = "phoneNumber"
/**
 * Picks the unit by range, e.g. 1536 gives "1.5 KB". Values below 1024, including negatives, give
 * "". The output follows the default locale's decimal separator.
 */
fun Long.toMegabytes() =
    when (toDouble()) {
        in 1024.0..1048575.0 -> String.format("%.1f %s", toDouble() / 1024, "KB")
        in 1048576.0..1073741823.0 -> String.format("%.1f %s", toDouble() / 1048576, "MB")
        in 1073741824.0..Double.MAX_VALUE -> String.format("%.1f %s", toDouble() / 1073741824, "GB")
        else -> ""
    }
