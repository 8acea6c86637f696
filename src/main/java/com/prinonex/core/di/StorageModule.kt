/*
 * Binds Storage to SharedPreferencesStorage, so every injected Storage is that class, built by
 * Dagger.
 */
package com.prinonex.core.di

import com.prinonex.core.data.local.SharedPreferencesStorage
import com.prinonex.core.data.local.Storage
import dagger.Binds
import dagger.Module

@Module
abstract class StorageModule {

    @Binds
    abstract fun bindSharedPreferencesStorage(storage: SharedPreferencesStorage): Storage

}
