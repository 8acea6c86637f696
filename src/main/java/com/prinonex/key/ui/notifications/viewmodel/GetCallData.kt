/*
 * Parses a call-notification JSON and returns the field named by typeData. "title" gives the
 * title, and "address" gives the address of the key the view model finds by codeMp. Exceptions
 * inside these branches return a fallback message, and any other typeData returns an empty string.
 */
package com.prinonex.key.ui.notifications.viewmodel

import com.google.gson.Gson
import com.prinonex.core.data.remote.entity.lServersDto.ReceiveCallNotificationDto
import com.prinonex.core.domain.entity.Key

suspend fun getCallData(
    json: String,
    typeData: String,
    model: NotificationCenterViewModel
): String {
    val gson = Gson()
    val value = gson.fromJson(json, ReceiveCallNotificationDto::class.java)
    var key: Key?
    try {
        when (typeData) {
            "title" -> {
                return value?.title ?: ""
            }
            "address" -> {
                // A null codeMp throws here, and the outer catch then returns the fallback
                // message.
                key = model.getKeyByCodeMp(value.codeMp!!)

                try {
                    return key?.address ?: "Неизвестно"

                } catch (e: Exception) {
                    return "Не удалось получить данные"
                }
            }
        }

    } catch (e: Exception) {
        return "Не удалось получить данные"
    }
    return ""
}
