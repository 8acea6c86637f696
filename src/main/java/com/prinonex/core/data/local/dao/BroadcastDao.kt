/*
 * Gives Room access to the broadcast table, where rows are found by the code or codeMp column.
 * Full-table reads come in three forms: two blocking lists that return the same rows, and a Flow
 * for observers. Methods that neither suspend nor return a Flow block the caller, and Room refuses
 * them on the main thread by default.
 */
package com.prinonex.core.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.prinonex.core.data.local.entity.BroadcastEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface BroadcastDao {

    @Query("select * from ${BroadcastEntity.TABLE_NAME}")
    fun getBroadcastsFromBd(): List<BroadcastEntity>

    @Query("select * from ${BroadcastEntity.TABLE_NAME}")
    fun getLocalBroadcasts(): List<BroadcastEntity>

    @Query("select * from ${BroadcastEntity.TABLE_NAME}")
    fun getBroadcasts(): Flow<List<BroadcastEntity>>

    /**
     * Blocking single-row lookup; when several rows share the code, Room returns the first one it
     * reads.
     */
    @Query("select * from ${BroadcastEntity.TABLE_NAME} where ${BroadcastEntity.COLUMN_CODE} = :code")
    fun getBroadcast(code: String): BroadcastEntity

    @Query("select * from ${BroadcastEntity.TABLE_NAME} where ${BroadcastEntity.COLUMN_CODE_MP}= :code")
    fun getBroadcastFullByCodeMp(code: Int): BroadcastEntity

    @Query("delete from ${BroadcastEntity.TABLE_NAME}")
    suspend fun deleteAllBroadcasts()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertBroadcasts(keys: List<BroadcastEntity>)

    @Update
    suspend fun updateBroadcast(key: BroadcastEntity)

    /**
     * Sets the index on every row with the given code and leaves all other rows as they are, so a
     * reorder has to call this once for each code whose position moves.
     */
    @Query("update ${BroadcastEntity.TABLE_NAME} set ${BroadcastEntity.COLUMN_INDEX_NUMBER} = :newIndex where ${BroadcastEntity.COLUMN_CODE} = :code")
    fun updateBroadcastOrder(newIndex: Int, code: String)

    /**
     * Runs the same statement as deleteBroadcastByCode.
     */
    @Query("delete from ${BroadcastEntity.TABLE_NAME} where ${BroadcastEntity.COLUMN_CODE} = :code")
    suspend fun deleteBroadcastWithCode(code: String)

    @Query("delete from ${BroadcastEntity.TABLE_NAME} where ${BroadcastEntity.COLUMN_CODE} = :code")
    suspend fun deleteBroadcastByCode(code: String)

    /**
     * Returns the code it was given when a row exists and null when none does, so it works only as
     * an existence check.
     */
    @Query("select ${BroadcastEntity.COLUMN_CODE} from ${BroadcastEntity.TABLE_NAME} where ${BroadcastEntity.COLUMN_CODE} = :code")
    fun getBroadcastByCode(code: String): String?


    /**
     * The codeMp value comes back as a String even though it is looked up by Int; null when no row
     * has it.
     */
    @Query("select ${BroadcastEntity.COLUMN_CODE_MP} from ${BroadcastEntity.TABLE_NAME} where ${BroadcastEntity.COLUMN_CODE_MP} = :code")
fun getBroadcastByCodeMp(code: Int): String?

    @Query("select count(*) from ${BroadcastEntity.TABLE_NAME}")
    fun getBroadcastsCount(): Int

}
