package com.prinonex.key.nav.elementsNavigations.viewModels

/**
 * A screen that reloads its data when MessageReceiverNew gets a "NOTIFICATION_ACTION" broadcast.
 */
interface PushRejectedNew {
    fun receiveMessage()
}
