/*
 * Returns the repository's Flow of Resource-wrapped broadcast lists from
 * BroadcastRepository.getBroadcasts as is; invoking it does not suspend.
 */
package com.prinonex.core.domain.usecase.broadcast

import com.prinonex.core.data.Resource
import com.prinonex.core.domain.entity.Broadcast
import com.prinonex.core.domain.repository.BroadcastRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetBroadcastsUseCase @Inject constructor(private val broadcastRepository: BroadcastRepository) {
     /**
      * Callers may omit codeKey and pass only shouldFetch; both values go through untouched.
      */
     operator fun invoke(
         shouldFetch:Boolean,
         codeKey:String = "",
     ): Flow<Resource<List<Broadcast>>> =
         broadcastRepository.getBroadcasts(shouldFetch,codeKey)
}
