/*
 * Declares the notification contract: local reads, counts, inserts and deletes, server calls that
 * acknowledge pushes and fetch notifications, and downloads of photos and PDFs by hash. Several
 * local operations, including getNotifications, the counts and deleteNotificationById, are not
 * suspend functions and run on the caller's thread. Inserts, view updates and network calls
 * suspend.
 */
package com.prinonex.core.domain.repository

import com.prinonex.core.data.Resource
import com.prinonex.core.data.Result
import com.prinonex.core.data.local.entity.NotificationEntity
import com.prinonex.core.data.remote.response.lServersResponse.GetAllNotificationsResponse
import com.prinonex.core.data.remote.response.lServersResponse.GotNotificationResponse
import com.prinonex.core.data.remote.response.lServersResponse.LogCallResponse
import com.prinonex.core.data.remote.response.lServersResponse.UnreadNotificationResponse
import com.prinonex.core.domain.entity.Notification
import java.io.InputStream
import kotlinx.coroutines.flow.Flow

interface NotificationRepository {

    fun getNotifications(): List<Notification>

    fun getNonViewedNotifications(): Int

    fun getIdNotificationByType(type: String): List<Int>

    /**
     * Takes a data-layer NotificationEntity, while the reads return domain Notification objects.
     */
    suspend fun insertNotifications(notification: NotificationEntity)

    suspend fun getAllNotificationIds(): List<Int>

    fun getNotificationsSize(): Int

    fun deleteNotificationById(id: Int)

    fun setDownloadedNotification(value: Boolean, notifyId: Int)

    suspend fun updateViewNotification(notificationId: Int)

    suspend fun deleteAllNotifications()

    suspend fun logPhoneCall(
        callId: String,
        openDoor: String,
        viewPhoto: String
    ): Result<LogCallResponse>

    /**
     * Acknowledges many pushes at once with one shared status string.
     */
    suspend fun gotNotification(
        pushId: List<String>,
        pushStatus: String
    ): Result<GotNotificationResponse>

    suspend fun getUnreadNotifications(): Result<UnreadNotificationResponse>

    suspend fun getAllNotifications(): Result<GetAllNotificationsResponse>

    suspend fun getPhotoFile(hash: String): Flow<Resource<InputStream>>

    suspend fun getPdfFile(hash: String): Flow<Resource<InputStream>>

}
