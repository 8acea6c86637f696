/*
 * Keeps a log table that can be observed as a Flow, added to one entry at a time and cleared in
 * full; an insert replaces any row that clashes on the primary key.
 */
package com.prinonex.core.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.prinonex.core.data.local.entity.LogEntity
import kotlinx.coroutines.flow.Flow

@Dao

interface LogDao {
    @Query("select * from ${LogEntity.TABLE_NAME}")
    fun getLogs(): Flow<List<LogEntity>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(logEntity: LogEntity)

    @Query("delete from ${LogEntity.TABLE_NAME}")
    suspend fun deleteLogs()
}
