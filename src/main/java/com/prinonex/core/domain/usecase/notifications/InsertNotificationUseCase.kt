/*
 * Stores a single NotificationEntity from the data layer through the repository; invoke suspends
 * and returns Unit, discarding any repository result.
 */
package com.prinonex.core.domain.usecase.notifications

import com.prinonex.core.data.local.entity.NotificationEntity
import com.prinonex.core.domain.repository.NotificationRepository
import javax.inject.Inject

class InsertNotificationUseCase @Inject constructor(private val notificationRepository: NotificationRepository) {
    suspend operator fun invoke(notification: NotificationEntity) {
        notificationRepository.insertNotifications(notification)
    }
}
