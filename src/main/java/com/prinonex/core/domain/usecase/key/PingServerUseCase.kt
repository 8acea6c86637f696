/*
 * Holds an injected KeyRepository but declares no members and makes no calls of its own.
 */
package com.prinonex.core.domain.usecase.key

import com.prinonex.core.domain.repository.KeyRepository
import javax.inject.Inject

class PingServerUseCase @Inject constructor(
    private val keyRepository: KeyRepository
)
