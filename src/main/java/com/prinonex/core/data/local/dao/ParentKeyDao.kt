/*
 * Room access to parent key rows, looked up by key code or by phone number. The Flow streams the
 * table, the suspend calls take snapshots, and the remaining calls block and must run off the main
 * thread.
 */
package com.prinonex.core.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.prinonex.core.data.local.entity.ParentKeyEntity
import kotlinx.coroutines.flow.Flow

@Dao

interface ParentKeyDao {
    @Query("select * from ${ParentKeyEntity.TABLE_NAME}")
    fun getParentKeys(): Flow<List<ParentKeyEntity>>

    @Query("select * from ${ParentKeyEntity.TABLE_NAME}")
    fun getLocalParentKeys(): List<ParentKeyEntity>

    /**
     * Uses the same filter as getParentKeysById, but suspends and yields only the first matching
     * row, or null.
     */
    @Query("select * from ${ParentKeyEntity.TABLE_NAME} where ${ParentKeyEntity.KEY_CODE} = :code")
    suspend fun getParentKeyByCode(code: String): ParentKeyEntity?

    @Query("select * from ${ParentKeyEntity.TABLE_NAME} where ${ParentKeyEntity.KEY_CODE} = :code")
    fun getParentKeysById(code: String): List<ParentKeyEntity>

    @Query("select * from ${ParentKeyEntity.TABLE_NAME} where ${ParentKeyEntity.NUMBER_PHONE} = :childNumber")
    fun getParentKeyByNumberPhone(childNumber: String): ParentKeyEntity?

    @Query("delete from ${ParentKeyEntity.TABLE_NAME}")
    fun deleteAllParentKeys()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertParentKeys(parentKeyEntity: List<ParentKeyEntity>)
}
