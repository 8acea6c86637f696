/*
 * Serves address lookups and opportunity requests by forwarding each call unchanged to the
 * injected MDE remote data source, so any success or failure comes back exactly as that source
 * reports it; the class keeps no state, and its singleton scope gives callers one shared instance.
 */
package com.prinonex.core.data.repository

import com.prinonex.core.data.Result
import com.prinonex.core.data.remote.response.mdeResponse.GetAddressesResponse
import com.prinonex.core.data.remote.response.mdeResponse.StandardBodyResponseMDE
import com.prinonex.core.data.remote.source.RemoteDataSourceMDE
import com.prinonex.core.domain.repository.AddressesRepository
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AddresseesRepositoryImpl @Inject constructor(
    private val remoteDataSourceMDE: RemoteDataSourceMDE,
) : AddressesRepository {
    override suspend fun getAddresses(): Result<GetAddressesResponse> {
        return remoteDataSourceMDE.getAddresses()
    }

    override suspend fun getOpportunity(
        idSub: String,
        idAdd: String,
        personalAccount: String,
        typeOpportunity: String,
        communication: String,
        problem: String,
        description: String
    ): Result<StandardBodyResponseMDE> {
        // Arguments go through in declaration order, and all seven are strings, so swapping two of
        // them would still compile.
        return remoteDataSourceMDE.getOpportunity(idSub, idAdd, personalAccount, typeOpportunity, communication, problem, description)
    }

}
