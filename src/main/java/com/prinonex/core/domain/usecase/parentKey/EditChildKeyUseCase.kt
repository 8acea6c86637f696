/*
 * Forwards an edit of an existing child key to the repository as a suspend call.
 */
package com.prinonex.core.domain.usecase.parentKey

import com.prinonex.core.domain.repository.ParentKeyRepository
import javax.inject.Inject

class EditChildKeyUseCase @Inject constructor(
    private val parentKeyRepository: ParentKeyRepository
) {
    /**
     * Option changes arrive as two separate lists, one to add and one to delete; maxCountForwards
     * comes before expirationDate here, the reverse of AddChildKeysUseCase.
     */
    suspend operator fun invoke(
        keyCode: String,
        childMobile: String,
        fio: String,
        maxCountForwards: String,
        expirationDate: String,
        optionsAdd: List<String>,
        optionsDelete: List<String>
    ) = parentKeyRepository.editChildKey(
        keyCode,
        childMobile,
        fio,
        maxCountForwards,
        expirationDate,
        optionsAdd,
        optionsDelete
    )
}
