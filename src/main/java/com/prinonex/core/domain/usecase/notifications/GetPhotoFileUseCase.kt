/*
 * Suspends to obtain the photo file keyed by a hash string, returning the repository's result
 * unchanged.
 */
package com.prinonex.core.domain.usecase.notifications

import com.prinonex.core.domain.repository.NotificationRepository
import javax.inject.Inject

class GetPhotoFileUseCase @Inject constructor(private val notificationRepository: NotificationRepository) {
    suspend operator fun invoke(hash: String) = notificationRepository.getPhotoFile(hash)
}
