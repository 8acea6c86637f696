/*
 * Bridges notification storage and the notification server: local queries, inserts, deletions and
 * view or download flags go to LocalDataSource, while fetching lists, acknowledging receipt,
 * logging photo calls and downloading files go to the LServers remote source. Entities read
 * locally are mapped to domain Notification objects, and file downloads are wrapped in flows that
 * run on a background dispatcher. The non-suspend methods run on whatever thread calls them, and
 * the singleton scope shares one instance.
 */
package com.prinonex.core.data.repository

import com.prinonex.core.data.Resource
import com.prinonex.core.data.Result
import com.prinonex.core.data.local.entity.NotificationEntity
import com.prinonex.core.data.local.source.LocalDataSource
import com.prinonex.core.data.remote.response.lServersResponse.GetAllNotificationsResponse
import com.prinonex.core.data.remote.response.lServersResponse.GotNotificationResponse
import com.prinonex.core.data.remote.response.lServersResponse.LogCallResponse
import com.prinonex.core.data.remote.response.lServersResponse.UnreadNotificationResponse
import com.prinonex.core.data.remote.source.RemoteDataSourceLServers
import com.prinonex.core.domain.entity.Notification
import com.prinonex.core.domain.repository.NotificationRepository
import com.prinonex.core.util.toNotification
import java.io.InputStream
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

@Singleton
class NotificationRepositoryImpl @Inject constructor(
    private val localDataSource: LocalDataSource,
    private val remoteDataSourceLServers: RemoteDataSourceLServers
) : NotificationRepository {
    override fun getNonViewedNotifications(): Int {
        return localDataSource.getNonViewedNotifications()
    }

    override fun getIdNotificationByType(type: String): List<Int> {
        return localDataSource.getIdNotificationByType(type)
    }

    /**
     * A null list from the local source becomes an empty list, so callers never get null; each
     * entity is converted with toNotification, keeping the source's order.
     */
    override fun getNotifications(): List<Notification> {
        return localDataSource.getNotifications()?.map { notificationMapEntity ->
            notificationMapEntity.toNotification()
        } ?: emptyList()
    }

    /**
     * The local source takes the id first and the flag second, the reverse of this method's order.
     */
    override fun setDownloadedNotification(value: Boolean, notifyId: Int) {
        localDataSource.setDownloadedNotification(notifyId, value)
    }

    override suspend fun updateViewNotification(notificationId: Int) {
        localDataSource.updateViewNotification(notificationId)
    }

    override suspend fun getAllNotifications(): Result<GetAllNotificationsResponse> {
        return remoteDataSourceLServers.getAllNotifications()
    }

    override suspend fun getUnreadNotifications(): Result<UnreadNotificationResponse> {
        return remoteDataSourceLServers.getUnreadNotification()
    }

    override suspend fun getAllNotificationIds(): List<Int> {
        return localDataSource.getAllNotificationIds()
    }

    override suspend fun deleteAllNotifications() {
        localDataSource.deleteAllNotifications()
    }

    /**
     * Reports the status given in pushStatus for every push id in the list with one remote call.
     */
    override suspend fun gotNotification(
        pushId: List<String>,
        pushStatus: String
    ): Result<GotNotificationResponse> {
        return remoteDataSourceLServers.gotNotification(pushId, pushStatus)
    }

    override suspend fun insertNotifications(notification: NotificationEntity) {
        localDataSource.insertNotificationToBase(notification)
    }

    /**
     * The flow is cold: the download starts only when the flow is collected, emits exactly one
     * Resource, and runs on Dispatchers.Default because of flowOn; getPdfFile below works the same
     * way.
     */
    override suspend fun getPhotoFile(hash: String): Flow<Resource<InputStream>> {
        return flow { emit(remoteDataSourceLServers.getPhotoFile(hash)) }.flowOn(Dispatchers.Default)
    }

    override suspend fun getPdfFile(hash: String): Flow<Resource<InputStream>> {
        return flow { emit(remoteDataSourceLServers.getPdfFile(hash)) }.flowOn(Dispatchers.Default)
    }

    /**
     * Photo-call logs go to fixPhotoCall, with openDoor and viewPhoto sent as strings.
     */
    override suspend fun logPhoneCall(
        callId: String,
        openDoor: String,
        viewPhoto: String
    ): Result<LogCallResponse> {
        return remoteDataSourceLServers.fixPhotoCall(callId, openDoor, viewPhoto)
    }

    override fun deleteNotificationById(id: Int) {
        localDataSource.deleteNotificationById(id)
    }

    override fun getNotificationsSize(): Int {
        return localDataSource.getSizeNotifications()
    }
}
