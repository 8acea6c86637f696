/*
 * Records that the notification with the given id was viewed; invoke suspends and returns Unit,
 * ignoring any repository result.
 */
package com.prinonex.core.domain.usecase.notifications

import com.prinonex.core.domain.repository.NotificationRepository
import javax.inject.Inject

class UpdateViewNotificationUseCase @Inject constructor(private val notificationRepository: NotificationRepository) {
    suspend operator fun invoke(notificationID: Int) {
        notificationRepository.updateViewNotification(notificationID)
    }
}
