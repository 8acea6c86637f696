/*
 * Marks the notification chosen by notifyId as downloaded or not through the boolean flag, and
 * leaves the write to the repository.
 */
package com.prinonex.core.domain.usecase.notifications

import com.prinonex.core.domain.repository.NotificationRepository
import javax.inject.Inject

class SetDownloadedNotificationUseCase @Inject constructor(private val notificationRepository: NotificationRepository) {
    operator fun invoke(download: Boolean, notifyId: Int) = notificationRepository.setDownloadedNotification(download, notifyId)
}
