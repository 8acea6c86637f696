/*
 * Reads and writes option rows: getAllOptions streams the whole table as a Flow, getLocalOptions
 * takes a one-time snapshot, and getOptionByType looks up a single row by type.
 */
package com.prinonex.core.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.prinonex.core.data.local.entity.OptionsEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface OptionDao {

    @Query("select * from ${OptionsEntity.TABLE_NAME}")
    fun getAllOptions(): Flow<List<OptionsEntity>>

    @Query("select * from ${OptionsEntity.TABLE_NAME}")
    suspend fun getLocalOptions(): List<OptionsEntity>

    /**
     * Null when no row has the type; if several do, Room returns the first row it reads.
     */
    @Query("select * from ${OptionsEntity.TABLE_NAME} where ${OptionsEntity.TYPE} = :type")
    suspend fun getOptionByType(type: String): OptionsEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOptions(options: List<OptionsEntity>)

    @Query("delete from ${OptionsEntity.TABLE_NAME}")
    suspend fun deleteAllOptions()

    @Update
    suspend fun updateOptions(options: OptionsEntity)
}
