/*
 * Returns the repository's notifications result directly, without suspending and without changing
 * the data.
 */
package com.prinonex.core.domain.usecase.notifications

import com.prinonex.core.domain.repository.NotificationRepository
import javax.inject.Inject

class GetNotificationsUseCase @Inject constructor(private val notificationRepository: NotificationRepository) {
    operator fun invoke() = notificationRepository.getNotifications()
}
