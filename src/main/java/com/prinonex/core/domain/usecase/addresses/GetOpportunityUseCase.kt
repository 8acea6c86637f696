/*
 * Sends a request of seven plain strings straight to AddressesRepository.getOpportunity and
 * returns its Result<StandardBodyResponseMDE>; no field is checked, trimmed or defaulted here.
 */
package com.prinonex.core.domain.usecase.addresses

import com.prinonex.core.data.Result
import com.prinonex.core.data.remote.response.mdeResponse.StandardBodyResponseMDE
import com.prinonex.core.domain.repository.AddressesRepository
import javax.inject.Inject

/**
 * Keeps only the injected repository and no other state, so one instance can serve repeated calls.
 */
class GetOpportunityUseCase @Inject constructor(private val addressesRepository: AddressesRepository) {
    /**
     * All seven fields are forwarded in the same order.
     */
    suspend operator fun invoke(
        idSub: String,
        idAdd: String,
        personalAccount: String,
        typeOpportunity: String,
        communication: String,
        problem: String,
        description: String,
    ): Result<StandardBodyResponseMDE> =
        addressesRepository.getOpportunity(idSub, idAdd, personalAccount, typeOpportunity, communication, problem, description)
}
