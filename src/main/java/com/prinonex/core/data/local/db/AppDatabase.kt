/*
 * Declares the Room database over nine entity tables and exposes one DAO for each; Room generates
 * the implementing class at build time. Changing any entity's columns requires raising the
 * version, or Room fails when it opens a database whose schema does not match. With exportSchema
 * false, no schema file is written.
 */
package com.prinonex.core.data.local.db

import androidx.room.Database
import androidx.room.RoomDatabase
import com.prinonex.core.data.local.dao.AccessDao
import com.prinonex.core.data.local.dao.BluetoothDao
import com.prinonex.core.data.local.dao.BroadcastDao
import com.prinonex.core.data.local.dao.KeyDao
import com.prinonex.core.data.local.dao.LogDao
import com.prinonex.core.data.local.dao.NotificationDao
import com.prinonex.core.data.local.dao.OptionDao
import com.prinonex.core.data.local.dao.ParentKeyDao
import com.prinonex.core.data.local.dao.PartnerDao
import com.prinonex.core.data.local.entity.AccessEntity
import com.prinonex.core.data.local.entity.BluetoothEntity
import com.prinonex.core.data.local.entity.BroadcastEntity
import com.prinonex.core.data.local.entity.KeyEntity
import com.prinonex.core.data.local.entity.LogEntity
import com.prinonex.core.data.local.entity.NotificationEntity
import com.prinonex.core.data.local.entity.OptionsEntity
import com.prinonex.core.data.local.entity.ParentKeyEntity
import com.prinonex.core.data.local.entity.PartnerEntity

@Database(
    entities = [
        KeyEntity::class,
        LogEntity::class,
        AccessEntity::class,
        BroadcastEntity::class,
        BluetoothEntity::class,
        NotificationEntity::class,
        PartnerEntity::class,
        OptionsEntity::class,
        ParentKeyEntity::class,
    ], version = 24, exportSchema = false
)

/**
 * Each abstract method returns the DAO implementation that Room generates, so DAOs are reached
 * only through a built database instance.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun keyDao(): KeyDao
    abstract fun logDao(): LogDao
    abstract fun accessDao(): AccessDao
    abstract fun bluetoothDao(): BluetoothDao
    abstract fun broadcastDao(): BroadcastDao
    abstract fun notificationDao(): NotificationDao
    abstract fun partnerDao(): PartnerDao
    abstract fun optionsDao(): OptionDao
    abstract fun parentKeyDao(): ParentKeyDao

    companion object {
        /**
         * Name of the database file, kept in the companion so it can be read without an instance.
         */
        const val DATABASE_NAME = "d_keys.db"
    }
}
