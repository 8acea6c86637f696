/*
 * Sends a list of Broadcast items to BroadcastRepository so their order is saved, and returns the
 * repository's Result<StandardBodyResponseMDE>.
 */
package com.prinonex.core.domain.usecase.key

import com.prinonex.core.data.Result
import com.prinonex.core.data.remote.response.mdeResponse.StandardBodyResponseMDE
import com.prinonex.core.domain.entity.Broadcast
import com.prinonex.core.domain.repository.BroadcastRepository
import javax.inject.Inject

class SaveBroadcastOrderUseCase @Inject constructor(
    private val broadcastRepository: BroadcastRepository
) {
    /**
     * The list reaches the repository in the caller's order; this method does not sort or filter
     * it, and it passes an empty list on as well.
     */
    suspend operator fun invoke(broadcasts: List<Broadcast>) : Result<StandardBodyResponseMDE> =
        broadcastRepository.saveBroadcastOrder(broadcasts = broadcasts)

}
