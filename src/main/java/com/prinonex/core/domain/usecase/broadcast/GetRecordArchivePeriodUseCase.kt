/*
 * Suspends while BroadcastRepository.getRecordPeriod runs and returns its
 * Result<GetRecordStorageResponse>. Neither string is validated or changed before it is passed on.
 */
package com.prinonex.core.domain.usecase.broadcast

import com.prinonex.core.data.Result
import com.prinonex.core.data.remote.response.lServersResponse.GetRecordStorageResponse
import com.prinonex.core.domain.repository.BroadcastRepository
import javax.inject.Inject

class GetRecordArchivePeriodUseCase @Inject constructor(private val broadcastRepository: BroadcastRepository) {
    /**
     * codeMp and srv go to getRecordPeriod in this order.
     */
    suspend operator fun invoke(codeMp: String, srv: String): Result<GetRecordStorageResponse> =
        broadcastRepository.getRecordPeriod(codeMp, srv)
}
