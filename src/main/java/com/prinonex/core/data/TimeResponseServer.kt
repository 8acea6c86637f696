package com.prinonex.core.data

/**
 * The server's answer time as NetworkManager last saw it.
 */
sealed class TimeResponseServer {
    data class TimeResponse(val timeResponse: Long?) : TimeResponseServer()
}
