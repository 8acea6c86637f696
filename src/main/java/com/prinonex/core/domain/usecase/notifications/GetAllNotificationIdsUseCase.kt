/*
 * Fetches the ids of all notifications from the repository, suspending, and hands back its result
 * unchanged.
 */
package com.prinonex.core.domain.usecase.notifications

import com.prinonex.core.domain.repository.NotificationRepository
import javax.inject.Inject

class GetAllNotificationIdsUseCase @Inject constructor(private val notificationRepository: NotificationRepository) {
    suspend operator fun invoke() = notificationRepository.getAllNotificationIds()
}
