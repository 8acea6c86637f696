/*
 * Suspends to fetch unread notifications from the repository and passes the result to the caller
 * as is.
 */
package com.prinonex.core.domain.usecase.notifications

import com.prinonex.core.domain.repository.NotificationRepository
import javax.inject.Inject

class GetUnreadNotificationUseCase @Inject constructor(private val notificationRepository: NotificationRepository) {
    suspend operator fun invoke() = notificationRepository.getUnreadNotifications()
}
