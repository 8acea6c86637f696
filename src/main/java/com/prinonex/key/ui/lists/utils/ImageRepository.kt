/*
 * Declares the lookups of a key's ad image path and link.
 */
package com.prinonex.key.ui.lists.utils

import android.content.Context
import com.prinonex.core.domain.entity.Key

interface ImageRepository {
    fun getUrlImage(context: Context, key: Key): String?
    fun getLinkImage(key: Key): String?
}
