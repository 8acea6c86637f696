/*
 * Passes a call ID and the open-door and view-photo strings unchanged to the notification
 * repository's logPhoneCall, and returns its result.
 */
package com.prinonex.core.domain.usecase.call

import com.prinonex.core.domain.repository.NotificationRepository
import javax.inject.Inject

class FixedPhotoCallUseCase @Inject constructor(private val notificationRepository: NotificationRepository) {
    suspend operator fun invoke(callID: String, openDoor: String, viewPhoto: String) =
        notificationRepository.logPhoneCall(callID, openDoor, viewPhoto)
}
