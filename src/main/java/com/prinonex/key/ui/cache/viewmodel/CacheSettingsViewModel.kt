/*
 * Backs the cache settings screen: it measures and clears caches in caller-supplied directories
 * through CacheManager, and saves the chosen clean type with a computed date in UserManager. The
 * slider position LiveData starts from the saved clean type but changes apart from what is saved.
 */
package com.prinonex.key.ui.cache.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.prinonex.core.device.manager.UserManager
import com.prinonex.core.domain.entity.Cache
import com.prinonex.core.util.CacheManager
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import javax.inject.Inject
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.plus

@HiltViewModel
class CacheSettingsViewModel @Inject constructor(
    private val userManager: UserManager,
    private val cacheManager: CacheManager
): ViewModel() {

    /**
     * Seeded from the saved clean type at construction, so observers see the stored position
     * before the user changes anything.
     */
    private val _cacheSetting = MutableLiveData<Int>().also {
        it.value = getCachedPosition()
    }

    val cacheSetting: LiveData<Int>
        get() = _cacheSetting

    fun getCacheSize(cacheDirectory: List<File>): String {
        return cacheManager.getCacheSize(cacheDirectory)
    }

    fun wipeCache(cacheDirectory: List<File>) {
        cacheManager.cleanCache(cacheDirectory)
    }

    fun getCachedPosition(): Int {
        return userManager.cacheSettings.cleanType
    }

    /**
     * Type 3 with no date is saved with a null second value. Types 0, 1 and 2 save the given date
     * moved forward by 1, 7 or 30 days, in ISO text; for example, type 1 saves the date one week
     * later. Any other combination, such as type 3 with a date, leaves the saved settings
     * unchanged.
     */
    fun setCacheSettings(date: LocalDate?, cleanType: Int) {
        when {
            date == null && cleanType == 3 -> {
                userManager.cacheSettings = Cache(cleanType,null)
            }
            cleanType == 0 -> {
                userManager.cacheSettings =
                    Cache(
                        cleanType,
                        date?.plus(
                            1,
                            DateTimeUnit.DAY
                        ).toString()
                    )
            }
            cleanType == 1 -> {
                userManager.cacheSettings =
                    Cache(
                        cleanType,
                        date?.plus(
                            7,
                            DateTimeUnit.DAY
                        ).toString()
                    )
            }
            cleanType == 2 -> {
                userManager.cacheSettings =
                    Cache(
                        cleanType,
                        date?.plus(
                            30,
                            DateTimeUnit.DAY
                        ).toString()
                    )
            }
        }
    }

    /**
     * This updates only the observed position; nothing is saved until setCacheSettings is called.
     */
    fun setSliderPosition(cacheType: Int) {
        _cacheSetting.value = cacheType
    }

}
