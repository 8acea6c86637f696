/*
 * Binds each domain repository interface to its data-layer implementation, so consumers inject the
 * interface and Dagger builds the Impl through that class's injectable constructor. @Binds
 * generates no factory body, so every Impl must itself be injectable by Dagger. Each interface may
 * be bound only once in the graph. The module is abstract because @Binds methods carry no bodies.
 */
package com.prinonex.core.di

import com.prinonex.core.data.repository.AddresseesRepositoryImpl
import com.prinonex.core.data.repository.BroadcastRepositoryImpl
import com.prinonex.core.data.repository.CallRepositoryImpl
import com.prinonex.core.data.repository.DeviceSettingsRepositoryImpl
import com.prinonex.core.data.repository.KeyAwaRepositoryImpl
import com.prinonex.core.data.repository.KeyRepositoryImpl
import com.prinonex.core.data.repository.LanguageRepositoryImpl
import com.prinonex.core.data.repository.LoginRepositoryImpl
import com.prinonex.core.data.repository.NotificationRepositoryImpl
import com.prinonex.core.data.repository.OptionsRepositoryImpl
import com.prinonex.core.data.repository.ParentKeyRepositoryImpl
import com.prinonex.core.domain.repository.AddressesRepository
import com.prinonex.core.domain.repository.BroadcastRepository
import com.prinonex.core.domain.repository.CallRepository
import com.prinonex.core.domain.repository.DeviceSettingsRepository
import com.prinonex.core.domain.repository.KeyAwaRepository
import com.prinonex.core.domain.repository.KeyRepository
import com.prinonex.core.domain.repository.LanguageRepository
import com.prinonex.core.domain.repository.LoginRepository
import com.prinonex.core.domain.repository.NotificationRepository
import com.prinonex.core.domain.repository.OptionsRepository
import com.prinonex.core.domain.repository.ParentKeyRepository
import com.prinonex.core.util.InternetExceptionRepositoryImpl
import com.prinonex.core.util.TimeoutInterceptor
import dagger.Binds
import dagger.Module

@Module
abstract class RepositoryModule {
    @Binds
    abstract fun bindKeyRepository(repository: KeyRepositoryImpl): KeyRepository

    @Binds
    abstract fun bindKeyAwaRepository(repository: KeyAwaRepositoryImpl): KeyAwaRepository

    @Binds
    abstract fun bindGetAddressesRepository(repository: AddresseesRepositoryImpl): AddressesRepository

    @Binds
    abstract fun bindLoginRepository(repository: LoginRepositoryImpl): LoginRepository

    /**
     * Code that requests a TimeoutInterceptor receives an InternetExceptionRepositoryImpl, so
     * changing that class changes what every TimeoutInterceptor consumer gets.
     */
    @Binds
    abstract fun bindInternetExceptionRepository(repository: InternetExceptionRepositoryImpl): TimeoutInterceptor

    @Binds
    abstract fun bindDeviceSettingsRepository(repository: DeviceSettingsRepositoryImpl): DeviceSettingsRepository

    @Binds
    abstract fun bindOptionsRepository(repository: OptionsRepositoryImpl): OptionsRepository

    @Binds
    abstract fun bindCallRepository(repository: CallRepositoryImpl): CallRepository

    @Binds
    abstract fun bindParentKeyRepository(repository: ParentKeyRepositoryImpl): ParentKeyRepository

    @Binds
    abstract fun bindLanguageRepository(repository: LanguageRepositoryImpl): LanguageRepository

    @Binds
    abstract fun bindBroadcastRepository(repository: BroadcastRepositoryImpl): BroadcastRepository

    @Binds
    abstract fun bindNotificationRepository(repository: NotificationRepositoryImpl): NotificationRepository
}
