/*
 * Fetches the icon file at path through KeyRepository.getIconFile and returns a Flow of
 * Resource-wrapped InputStream.
 */
package com.prinonex.core.domain.usecase.key

import com.prinonex.core.data.Resource
import com.prinonex.core.domain.repository.KeyRepository
import java.io.InputStream
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetIconUseCase @Inject constructor(
    private val keyRepository: KeyRepository
) {
    /**
     * path goes to the repository unchanged.
     */
    suspend operator fun invoke(
        path: String
    ): Flow<Resource<InputStream>> {
        return keyRepository.getIconFile(path)
    }
}
