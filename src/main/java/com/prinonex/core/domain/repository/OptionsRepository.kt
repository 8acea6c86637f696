/*
 * Declares option storage: a Flow load controlled by shouldFetch, a suspending insert of
 * data-layer entities, a local read returning domain Option objects, and deletion.
 */
package com.prinonex.core.domain.repository

import com.prinonex.core.data.Resource
import com.prinonex.core.data.local.entity.OptionsEntity
import com.prinonex.core.domain.entity.Option
import kotlinx.coroutines.flow.Flow

interface OptionsRepository {

    fun getAllOptions(shouldFetch: Boolean): Flow<Resource<List<Option>>>

    suspend fun insertOptions(options: List<OptionsEntity>)

    suspend fun getLocalOptions(): List<Option>

    suspend fun deleteAllOptions()
}
