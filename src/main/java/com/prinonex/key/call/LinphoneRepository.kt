/*
 * Contract for stopping a call.
 */
package com.prinonex.key.call

interface LinphoneRepository {
    fun stopCall()
}
