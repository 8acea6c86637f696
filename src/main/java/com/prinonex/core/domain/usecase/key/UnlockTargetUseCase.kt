/*
 * Asks KeyRepository to unlock the target of one Key and returns Result<OpenDoorResponse>, a type
 * from lServersResponse instead of the mdeResponse types used here.
 */
package com.prinonex.core.domain.usecase.key

import com.prinonex.core.data.Result
import com.prinonex.core.data.remote.response.lServersResponse.OpenDoorResponse
import com.prinonex.core.domain.entity.Key
import com.prinonex.core.domain.repository.KeyRepository
import javax.inject.Inject

class UnlockTargetUseCase @Inject constructor(
    private val keyRepository: KeyRepository
) {

    suspend operator fun invoke(key: Key) : Result<OpenDoorResponse> =
        keyRepository.unlockTarget(key = key)

}
