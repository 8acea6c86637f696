/*
 * Fetches a marketing file by id through KeyRepository.getAdImageFile and returns a Flow of
 * Resource-wrapped InputStream.
 */
package com.prinonex.core.domain.usecase.key

import com.prinonex.core.data.Resource
import com.prinonex.core.domain.repository.KeyRepository
import java.io.InputStream
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetMarketingFileUseCase @Inject constructor(
    private val keyRepository: KeyRepository
) {
    /**
     * id is forwarded unchanged to getAdImageFile, which is the repository's name for this call.
     */
    suspend operator fun invoke(
        id: String
    ): Flow<Resource<InputStream>> {
        return keyRepository.getAdImageFile(id)
    }
}
