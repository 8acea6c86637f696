/*
 * Fetches an archive record through BroadcastRepository.getVideoArchiveRecord. All four arguments
 * stay plain strings, so date and duration formatting is the caller's job, and the Result's
 * payload type is nullable.
 */
package com.prinonex.core.domain.usecase.broadcast

import com.prinonex.core.data.Result
import com.prinonex.core.data.remote.response.lServersResponse.GetVideoArchiveRecordResponse
import com.prinonex.core.domain.repository.BroadcastRepository
import javax.inject.Inject

class GetVideoArchiveRecordUseCase  @Inject constructor(private val broadcastRepository: BroadcastRepository) {
     suspend operator fun invoke(codeMp: String, fromDateTime: String, durationRecord: String, srv: String): Result<GetVideoArchiveRecordResponse?> =
         broadcastRepository.getVideoArchiveRecord(codeMp, fromDateTime, durationRecord, srv)
}
