/*
 * Sends one status string for a whole list of push ids to the repository in a single suspending
 * call.
 */
package com.prinonex.core.domain.usecase.notifications

import com.prinonex.core.domain.repository.NotificationRepository
import javax.inject.Inject

class GotNotificationUseCase @Inject constructor(private val notificationRepository: NotificationRepository) {
    suspend operator fun invoke(
        pushId: List<String>,
        pushStatus: String
    ) = notificationRepository.gotNotification(pushId, pushStatus)
}
