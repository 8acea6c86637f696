/*
 * Carries a list index with an optional key or broadcast, each defaulting to null.
 */
package com.prinonex.key.ui.lists.screens.settings

import com.prinonex.core.domain.entity.Broadcast
import com.prinonex.core.domain.entity.Key

data class GeneralList(
    val keyItem: Key? = null,
    val broadcastItem: Broadcast? = null,
    val index: Int,
)
