package com.prinonex.key.ui.lists.utils

import android.content.Context
import com.prinonex.core.domain.entity.Key
import java.io.File

class ImageAdapter: ImageRepository {

    /**
     * Picks the slot given by key.adIterator: 0 provider, 1 dealer, 2 dKey. An index outside 0..2
     * throws IndexOutOfBoundsException.
     */
    override fun getUrlImage(context: Context, key: Key): String? {
        val rootPath = File(context.cacheDir.absolutePath.toString() +"/AdImages").path
        val nameImagesList = listOf(
            key.provider?.imageUrl?.let {File(rootPath, it).path },
            key.dealer?.imageUrl?.let {File(rootPath, it).path },
            key.dKey?.imageUrl?.let {File(rootPath, it).path }
        )
        repeat(3){
            if(nameImagesList[key.adIterator] != null){
                return nameImagesList[key.adIterator].toString()
            }
        }
        return null
    }

    /**
     * Same slot order and index rule as getUrlImage.
     */
    override fun getLinkImage(key: Key): String? {
        val linkImage = listOf(
            key.provider?.linkImage,
            key.dealer?.linkImage,
            key.dKey?.linkImage
        )
        repeat(3){
            if(linkImage[key.adIterator] != null){
                return linkImage[key.adIterator].toString()
            }
        }
        return null
    }
}
