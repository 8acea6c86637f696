package com.prinonex.key.ui.lists.utils

import android.content.Context
import com.prinonex.core.domain.entity.Key
import java.io.File

class ImageAdapter: ImageRepository {

    /**
     * Starts at the slot given by key.adIterator (0 provider, 1 dealer, 2 dKey) and takes the
     * first slot from there, wrapping around, that has an image. An index outside 0..2 throws
     * IndexOutOfBoundsException.
     */
    override fun getUrlImage(context: Context, key: Key): String? {
        val rootPath = File(context.cacheDir.absolutePath.toString() +"/AdImages").path
        val nameImagesList = listOf(
            key.provider?.imageUrl?.let {File(rootPath, it).path },
            key.dealer?.imageUrl?.let {File(rootPath, it).path },
            key.dKey?.imageUrl?.let {File(rootPath, it).path }
        )
        repeat(3){
            if(nameImagesList[(key.adIterator + it) % 3] != null){
                return nameImagesList[(key.adIterator + it) % 3].toString()
            }
        }
        return null
    }

    /**
     * Same slot order and rule as getUrlImage, for the slots' links.
     */
    override fun getLinkImage(key: Key): String? {
        val linkImage = listOf(
            key.provider?.linkImage,
            key.dealer?.linkImage,
            key.dKey?.linkImage
        )
        repeat(3){
            if(linkImage[(key.adIterator + it) % 3] != null){
                return linkImage[(key.adIterator + it) % 3].toString()
            }
        }
        return null
    }
}
