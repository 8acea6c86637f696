/*
 * Immutable id, title, link and image strings, made Parcelable by @Parcelize-generated code.
 */
package com.prinonex.core.domain.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DKey(

        val id: Int,
        val title: String,
        val linkKey: String,
        val linkImage: String,
        val imageUrl: String
) : Parcelable
