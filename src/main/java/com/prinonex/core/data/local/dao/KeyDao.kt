/*
 * Room access to the keys table, where rows are found by code, uid, codeMp or index number, and
 * bulk deletes split rows on the AWA flag. getKeys and getKey stream updates as Flows, the suspend
 * reads take one snapshot, and the other non-suspend calls block and must run off the main thread.
 */
package com.prinonex.core.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.prinonex.core.data.local.entity.KeyEntity
import kotlinx.coroutines.flow.Flow

@Dao

interface KeyDao {

    @Query("select * from ${KeyEntity.TABLE_NAME}")
    fun getKeys(): Flow<List<KeyEntity>>

    @Query("select * from ${KeyEntity.TABLE_NAME}")
    fun getLocalKeys(): List<KeyEntity>

    /**
     * Emits null while no row has this code, and emits again after each write to the table.
     */
    @Query("select * from ${KeyEntity.TABLE_NAME} where ${KeyEntity.COLUMN_CODE} = :code")
    fun getKey(code: String): Flow<KeyEntity?>

    @Query("select * from ${KeyEntity.TABLE_NAME} where ${KeyEntity.COLUMN_CODE} = :code")
    suspend fun getKeyByCode(code: String): KeyEntity?

    @Query("select * from ${KeyEntity.TABLE_NAME} where ${KeyEntity.UID} = :uid")
    fun getKeyByUid(uid: String): KeyEntity?

    @Query("select * from ${KeyEntity.TABLE_NAME} where ${KeyEntity.CODE_MP} = :codeMp")
    suspend fun getKeyByCodeMp(codeMp: String): KeyEntity?

    @Query("select * from ${KeyEntity.TABLE_NAME} where ( ${KeyEntity.CODE_MP} = :codeMp ) AND (${KeyEntity.TYPE_KEY} !=0)")
    fun getKeyForPhotoCall(codeMp: String): KeyEntity?

    @Query("delete from ${KeyEntity.TABLE_NAME}")
    suspend fun deleteAllKeys()

    @Query("delete from ${KeyEntity.TABLE_NAME} where ${KeyEntity.IS_AWA_KEY} = 1")
    suspend fun deleteKeysAwa()

    /**
     * NOT binds looser than =, so this reads as NOT (flag = 1): rows with 0 are deleted, but rows
     * whose flag is NULL are kept, since NOT NULL yields NULL.
     */
    @Query("delete from ${KeyEntity.TABLE_NAME} where not ${KeyEntity.IS_AWA_KEY} = 1")
    suspend fun deleteKeysWithoutAwa()

    @Query("delete from ${KeyEntity.TABLE_NAME} where ${KeyEntity.COLUMN_CODE} = :code")
    suspend fun deleteKeyByCodeKey(code: String)

    /**
     * Removes every row with that index number if several share it.
     */
    @Query("delete from ${KeyEntity.TABLE_NAME} where ${KeyEntity.COLUMN_INDEX_NUMBER} = :index")
    suspend fun deleteKeyByIndex(index: Int)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertKeys(keys: List<KeyEntity>)

    @Update
    suspend fun updateKey(key: KeyEntity)

    @Query("update ${KeyEntity.TABLE_NAME} set ${KeyEntity.COLUMN_INDEX_NUMBER} = :newIndex where ${KeyEntity.COLUMN_CODE} = :code")
    fun updateKeyIndex(newIndex: Int, code: String)


    @Update
    fun updateKeyNonSus(key: KeyEntity)


    /**
     * Counts only rows whose QR column equals 1; rows holding 0 or NULL are left out.
     */
    @Query("SELECT count(*) FROM ${KeyEntity.TABLE_NAME} WHERE ${KeyEntity.COLUMN_QR_CODE} = 1")
    fun getQrKeysCount(): Int

    /**
     * NULLIF turns empty text into NULL, so rows whose iterator column is NULL or empty are
     * skipped and the rest are read back as Int.
     */
    @Query("SELECT ${KeyEntity.AD_ITERATOR_ID} FROM ${KeyEntity.TABLE_NAME} WHERE NULLIF(${KeyEntity.AD_ITERATOR_ID}, '') IS NOT NULL")
    fun getIterators(): List<Int>

    @Query("SELECT ${KeyEntity.COLUMN_INDEX_NUMBER} FROM ${KeyEntity.TABLE_NAME}")
    fun getIndexNumbers(): List<Int>

    @Query("update ${KeyEntity.TABLE_NAME} set ${KeyEntity.AD_ITERATOR_ID} = :adIterator where ${KeyEntity.COLUMN_CODE} = :code")
    fun updateKeyIterator(adIterator: Int, code: String)


}
