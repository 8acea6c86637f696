package com.prinonex.core.domain.entity

/**
 * A notification as the notification centre shows it; body holds the push's JSON.
 */
data class Notification(
    val id: Int,
    val type: String,
    val body: String,
    val time: String,
    val date: String,
    val viewed: Boolean,
    val download: Boolean?
)
