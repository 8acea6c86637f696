/*
 * Reads and writes the access table through Room. getAccess and getAccessById return Flows that
 * re-emit whenever the table changes, while the deletes and the insert are suspend calls; rows are
 * keyed by the ID column, which deleteAccessByCode also matches on.
 */
package com.prinonex.core.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.prinonex.core.data.local.entity.AccessEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface AccessDao {
    @Query("select * from ${AccessEntity.TABLE_NAME}")
    fun getAccess(): Flow<List<AccessEntity>>

    @Query("select * from ${AccessEntity.TABLE_NAME} where ${AccessEntity.ID} = :code")
    fun getAccessById(code: Int): Flow<AccessEntity>

    /**
     * Room binds parameters by name, so their order can differ from the query's; limit 1 keeps the
     * list to at most one id, and an empty list means no row matched all three fields exactly.
     */
    @Query("select ${AccessEntity.ID} from ${AccessEntity.TABLE_NAME} where ${AccessEntity.MESSAGE} = :message and ${AccessEntity.TYPE} = :type and ${AccessEntity.TIMER} = :time limit 1")
    fun getAccessIdsByFields(
        type: String,
        time: String,
        message: String,
    ): List<Int>

    @Query("delete from ${AccessEntity.TABLE_NAME}")
    suspend fun deleteAccess()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAccess(accessEntity: AccessEntity)

    @Query("delete from ${AccessEntity.TABLE_NAME} where ${AccessEntity.ID} = :code")
    suspend fun deleteAccessByCode(code: Int)
}
