/*
 * Use case that hands a room, an address id and codeMp to KeyRepository to fetch the phones for a
 * digital intercom.
 */
package com.prinonex.core.domain.usecase.key

import com.prinonex.core.domain.repository.KeyRepository
import javax.inject.Inject

class GetPhonesForDigitalIntercomUseCase @Inject constructor(
    private val keyRepository: KeyRepository
) {
    /**
     * No return type is declared, so this returns whatever type getPhonesForDigitalIIntercom
     * returns.
     */
    suspend operator fun invoke(room: String, addressId: String, codeMp: String) =
        keyRepository.getPhonesForDigitalIIntercom(room, addressId, codeMp)
}
