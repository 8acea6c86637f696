/*
 * Stores Bluetooth setting rows keyed by ID. Both reads are Flows that re-emit on any change to
 * the table, so getKeyBluetoothByID emits null while the row is absent or after it is deleted.
 */
package com.prinonex.core.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.prinonex.core.data.local.entity.BluetoothEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface BluetoothDao {
    @Query("select * from ${BluetoothEntity.TABLE_NAME}")
    fun getKeysBluetooth(): Flow<List<BluetoothEntity>>


    @Query("select * from ${BluetoothEntity.TABLE_NAME} where ${BluetoothEntity.ID} = :code")
    fun getKeyBluetoothByID(code: Int): Flow<BluetoothEntity?>

    @Query("delete from ${BluetoothEntity.TABLE_NAME}")
    suspend fun deleteAllKeysBluetooth()

    /**
     * REPLACE deletes any row holding the same ID before inserting, so an entity with a taken ID
     * overwrites it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertKeysBluetooth(bluetoothEntity: BluetoothEntity)

    @Query("delete from ${BluetoothEntity.TABLE_NAME} where ${BluetoothEntity.ID} = :code")
    suspend fun deleteBluetoothKeyByCode(code: Int)
}
