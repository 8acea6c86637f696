/*
 * Room access to the notification table, keyed by ID. No method returns a Flow, so the non-suspend
 * ones block and must be called off the main thread. Updates and deletes by ID leave the table
 * unchanged when no row has that ID.
 */
package com.prinonex.core.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.prinonex.core.data.local.entity.NotificationEntity

@Dao

interface NotificationDao {

    @Query("UPDATE ${NotificationEntity.TABLE_NAME} set ${NotificationEntity.BODY} = :body where ${NotificationEntity.ID} = :id")
    fun updateNotificationBodyById(id: Int, body: String)

    /**
     * Takes no id and returns every row, with the largest date value first.
     */
    @Query("select * from ${NotificationEntity.TABLE_NAME} order by ${NotificationEntity.DATE_NOTIFICATION} desc")
    fun getNotificationById(): List<NotificationEntity>

    @Query("delete from ${NotificationEntity.TABLE_NAME} where ${NotificationEntity.ID} = :id")
    fun deleteNotificationById(id: Int)

    @Query("UPDATE ${NotificationEntity.TABLE_NAME} set ${NotificationEntity.DOWNLOADED} = :download where ${NotificationEntity.ID} = :notificationId")
    fun updateDownloadedArchive(notificationId: Int, download: Boolean)

    /**
     * Returns every ID of the given type, or an empty list when none has it.
     */
    @Query("select ${NotificationEntity.ID} from ${NotificationEntity.TABLE_NAME} where ${NotificationEntity.NOTIFICATION_TYPE} = :notificationType")
    fun getNotificationIdsByFields(
        notificationType: String,
    ): List<Int>

    @Query("SELECT COUNT(*) FROM ${NotificationEntity.TABLE_NAME}")
    fun getNotificationsSize(): Int

    @Query("select ${NotificationEntity.ID} from ${NotificationEntity.TABLE_NAME}")
    suspend fun getNotificationIds(): List<Int>

    @Query("delete from ${NotificationEntity.TABLE_NAME}")
    suspend fun deleteAllNotifications()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertNotification(notification: NotificationEntity)

    @Query("UPDATE ${NotificationEntity.TABLE_NAME} SET ${NotificationEntity.VIEWED} = :viewed where ${NotificationEntity.ID} = :notificationId")
    suspend fun updateNotificationCheck(notificationId: Int, viewed: Boolean)

    /**
     * The default false counts rows not yet viewed, because Room stores Boolean false as 0;
     * passing true counts viewed rows, and a NULL value counts toward neither.
     */
    @Query("SELECT COUNT(*) FROM ${NotificationEntity.TABLE_NAME} WHERE ${NotificationEntity.VIEWED} = :nonViewed")
    fun getNonViewedNotifications(nonViewed: Boolean = false): Int
}
