/*
 * Removes one notification by id through the repository; it does not suspend and returns whatever
 * the repository call returns.
 */
package com.prinonex.core.domain.usecase.notifications

import com.prinonex.core.domain.repository.NotificationRepository
import javax.inject.Inject

class DeleteNotificationByIdUseCase @Inject constructor(private val notificationRepository: NotificationRepository) {
    operator fun invoke(id: Int) = notificationRepository.deleteNotificationById(id)
}
