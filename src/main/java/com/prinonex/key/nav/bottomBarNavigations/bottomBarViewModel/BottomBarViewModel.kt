/*
 * Tells the bottom bar whether the broadcast list from the injected use case is empty.
 */
package com.prinonex.key.nav.bottomBarNavigations.bottomBarViewModel

import androidx.lifecycle.ViewModel
import com.prinonex.core.domain.usecase.broadcast.GetBroadcastsFromBdUseCase
import javax.inject.Inject

class BottomBarViewModel @Inject constructor(
    private val getBroadcastsFromBdUseCase: GetBroadcastsFromBdUseCase
): ViewModel() {
    // True when no broadcasts are stored
    fun getSizeBroadcastList(): Boolean {
        // The use case runs again on every call and nothing is cached, so the answer reflects the
        // current data.
        return getBroadcastsFromBdUseCase().isEmpty()
    }
}
