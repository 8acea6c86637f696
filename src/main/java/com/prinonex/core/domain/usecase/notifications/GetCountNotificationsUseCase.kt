/*
 * Reports the notification count by passing straight through to the repository's size query,
 * called without suspending.
 */
package com.prinonex.core.domain.usecase.notifications

import com.prinonex.core.domain.repository.NotificationRepository
import javax.inject.Inject

class GetCountNotificationsUseCase @Inject constructor(private val notificationRepository: NotificationRepository) {
    operator fun invoke() = notificationRepository.getNotificationsSize()
}
