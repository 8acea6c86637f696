/*
 * Three connection states, sealed so a when over them needs no else branch.
 */
package com.prinonex.core.util

sealed class InternetStatus {
    data object Connected : InternetStatus()
    data object LowConnection : InternetStatus()
    data object Disconnected : InternetStatus()
}
