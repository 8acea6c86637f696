/*
 * Clears all notifications held by the injected repository; invoke suspends, so callers need a
 * coroutine scope.
 */
package com.prinonex.core.domain.usecase.notifications

import com.prinonex.core.domain.repository.NotificationRepository
import javax.inject.Inject

class DeleteAllNotificationsUseCase @Inject constructor(private val notificationRepository: NotificationRepository) {
    suspend operator fun invoke() {
        notificationRepository.deleteAllNotifications()
    }
}
