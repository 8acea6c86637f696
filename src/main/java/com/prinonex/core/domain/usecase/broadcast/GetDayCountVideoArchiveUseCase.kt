/*
 * Suspends on BroadcastRepository.getBroadcastByCodeMp for the given code and returns its nullable
 * String directly.
 */
package com.prinonex.core.domain.usecase.broadcast

import com.prinonex.core.domain.repository.BroadcastRepository
import javax.inject.Inject

class GetDayCountVideoArchiveUseCase @Inject constructor(private val broadcastRepository: BroadcastRepository) {
    suspend operator fun invoke(code: String): String? =
        broadcastRepository.getBroadcastByCodeMp(code)
}
