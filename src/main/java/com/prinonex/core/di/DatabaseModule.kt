/*
 * Supplies one Room database stored in the file d_keys.db and hands out each DAO from it, so every
 * injected DAO reads and writes that same database. The DAO providers are unscoped, so each
 * injection calls the accessor again, while the database itself is kept as a singleton.
 */
package com.prinonex.core.di

import android.content.Context
import androidx.room.Room
import com.prinonex.core.data.local.dao.AccessDao
import com.prinonex.core.data.local.dao.BluetoothDao
import com.prinonex.core.data.local.dao.BroadcastDao
import com.prinonex.core.data.local.dao.KeyDao
import com.prinonex.core.data.local.dao.LogDao
import com.prinonex.core.data.local.dao.NotificationDao
import com.prinonex.core.data.local.dao.OptionDao
import com.prinonex.core.data.local.dao.ParentKeyDao
import com.prinonex.core.data.local.dao.PartnerDao
import com.prinonex.core.data.local.db.AppDatabase
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton

@Module
object DatabaseModule {

    /**
     * Created once per singleton component; queries may run on the main thread, and a schema
     * version change without a matching migration drops and recreates the tables, discarding
     * stored rows.
     */
    @Singleton
    @Provides
    fun provideAppDatabase(@ApplicationContext context: Context): AppDatabase =
        Room
            .databaseBuilder(context, AppDatabase::class.java, "d_keys.db")
            .allowMainThreadQueries()
            .fallbackToDestructiveMigration()
            .build()

    /**
     * Each DAO provider is a thin accessor call; Dagger matches providers by return type, so two
     * providers returning the same DAO type would clash.
     */
    @Provides
    fun provideKeyDao(appDatabase: AppDatabase): KeyDao = appDatabase.keyDao()

    @Provides
    fun provideLogDao(appDatabase: AppDatabase): LogDao = appDatabase.logDao()

    @Provides
    fun providePartnerDao(appDatabase: AppDatabase): PartnerDao = appDatabase.partnerDao()

    @Provides
    fun provideBluetoothDao(appDatabase: AppDatabase): BluetoothDao = appDatabase.bluetoothDao()

    @Provides
    fun provideAccessDao(appDatabase: AppDatabase): AccessDao = appDatabase.accessDao()

    @Provides
    fun provideBroadcastDao(appDatabase: AppDatabase): BroadcastDao = appDatabase.broadcastDao()

    @Provides
    fun provideNotificationDao(appDatabase: AppDatabase): NotificationDao = appDatabase.notificationDao()

    @Provides
    fun provideParentKeysDao(appDatabase: AppDatabase): ParentKeyDao = appDatabase.parentKeyDao()

    @Provides
    fun provideOptionsDao(appDatabase: AppDatabase): OptionDao = appDatabase.optionsDao()
}
