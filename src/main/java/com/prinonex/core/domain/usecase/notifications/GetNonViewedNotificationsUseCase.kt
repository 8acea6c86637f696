/*
 * Exposes the repository's not-yet-viewed notifications; any filtering or ordering happens in the
 * repository, not in this class.
 */
package com.prinonex.core.domain.usecase.notifications

import com.prinonex.core.domain.repository.NotificationRepository
import javax.inject.Inject

class GetNonViewedNotificationsUseCase @Inject constructor(private val notificationRepository: NotificationRepository) {
    operator fun invoke() = notificationRepository.getNonViewedNotifications()
}
