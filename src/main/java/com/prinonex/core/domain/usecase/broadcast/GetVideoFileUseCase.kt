/*
 * Suspends to obtain a Flow of Resource<InputStream?> from BroadcastRepository.getVideoFile for
 * salt and srv. The stream type is nullable, so collectors check it before reading.
 */
package com.prinonex.core.domain.usecase.broadcast

import com.prinonex.core.data.Resource
import com.prinonex.core.domain.repository.BroadcastRepository
import java.io.InputStream
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetVideoFileUseCase @Inject constructor( private val broadcastRepository: BroadcastRepository ) {
    suspend operator fun invoke( salt: String, srv: String): Flow<Resource<InputStream?>> =
        broadcastRepository.getVideoFile(salt, srv)
}
