/*
 * Declares two suspending calls, one that fetches addresses and one that submits a request made of
 * seven string fields. Each returns a Result that wraps its own response type.
 */
package com.prinonex.core.domain.repository

import com.prinonex.core.data.Result
import com.prinonex.core.data.remote.response.mdeResponse.GetAddressesResponse
import com.prinonex.core.data.remote.response.mdeResponse.StandardBodyResponseMDE

interface AddressesRepository {

    suspend fun getAddresses(): Result<GetAddressesResponse>

    suspend fun getOpportunity(
        idSub: String,
        idAdd: String,
        personalAccount: String,
        typeOpportunity: String,
        communication: String,
        problem: String,
        description: String
    ): Result<StandardBodyResponseMDE>
}
