/*
 * Runs AddressesRepository.getAddresses from a coroutine through a callable object and returns the
 * repository's Result<GetAddressesResponse> unchanged, with no filtering or mapping here.
 */
package com.prinonex.core.domain.usecase.addresses

import com.prinonex.core.data.Result
import com.prinonex.core.data.remote.response.mdeResponse.GetAddressesResponse
import com.prinonex.core.domain.repository.AddressesRepository
import javax.inject.Inject

class GetAddressesUseCase @Inject constructor(private val addressesRepository: AddressesRepository) {
    suspend operator fun invoke(): Result<GetAddressesResponse> =
        addressesRepository.getAddresses()

}
