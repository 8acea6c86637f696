/*
 * Contract for resolving a Key's ad image as a cached path or link.
 */
package com.prinonex.key.util.extensions

import android.content.Context
import com.prinonex.core.domain.entity.Key

interface ImageRepository {
    fun getUrlImage(context: Context, key: Key): String?
    fun getLinkImage(key: Key): String?
}
