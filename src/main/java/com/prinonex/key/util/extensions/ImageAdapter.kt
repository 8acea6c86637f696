/*
 * Chooses one of three ad sources on a Key (provider, dealer, dKey) by its adIterator index. It
 * returns either that source's image as a file path in the cache or its link image, and gives null
 * when the field is absent.
 */
package com.prinonex.key.util.extensions

import android.content.Context
import com.prinonex.core.domain.entity.Key
import java.io.File

class ImageAdapter : ImageRepository {
    override fun getUrlImage(context: Context, key: Key): String? {
        // Image files are looked up under cacheDir/AdImages, e.g. an imageUrl of "a.png" becomes
        // ".../cache/AdImages/a.png".
        val path = File(context.cacheDir.absolutePath + "/AdImages").path
        val ads = listOf(
            key.provider?.imageUrl?.let { File(path, it).path },
            key.dealer?.imageUrl?.let { File(path, it).path },
            key.dKey?.imageUrl?.let { File(path, it).path }
        )
        for (i in 0 until 3)
            if (ads[key.adIterator] != null)
                return ads[key.adIterator].toString()
        return null
    }

    override fun getLinkImage(key: Key): String? {
        val ads = listOf(
            key.provider?.linkImage,
            key.dealer?.linkImage,
            key.dKey?.linkImage
        )
        for (i in 0 until 3)
            if (ads[key.adIterator] != null)
                return ads[key.adIterator].toString()
        return null
    }
}
