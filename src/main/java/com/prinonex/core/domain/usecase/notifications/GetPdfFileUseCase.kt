/*
 * Suspends to obtain the PDF file tied to a hash string, returning the repository's result
 * unchanged.
 */
package com.prinonex.core.domain.usecase.notifications

import com.prinonex.core.domain.repository.NotificationRepository
import javax.inject.Inject

class GetPdfFileUseCase @Inject constructor(private val notificationRepository: NotificationRepository) {
    suspend operator fun invoke(hash: String) = notificationRepository.getPdfFile(hash)
}
