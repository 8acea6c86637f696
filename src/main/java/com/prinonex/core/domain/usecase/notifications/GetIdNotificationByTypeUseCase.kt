/*
 * Looks up a notification id for the given type string, leaving the matching entirely to the
 * repository.
 */
package com.prinonex.core.domain.usecase.notifications

import com.prinonex.core.domain.repository.NotificationRepository
import javax.inject.Inject

class GetIdNotificationByTypeUseCase @Inject constructor(private val notificationRepository: NotificationRepository) {
    operator fun invoke(type: String) = notificationRepository.getIdNotificationByType(type)
}
