/*
 * Holds a clean type, 3 unless given, and a nullable clean date, with hand-written Parcelable
 * support for passing them between Android components.
 */
package com.prinonex.core.domain.entity

import android.os.Parcel
import android.os.Parcelable

data class Cache(

        val cleanType: Int = 3,

        val cleanDate: String?

) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(cleanType)
        dest.writeString(cleanDate)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Cache> = object : Parcelable.Creator<Cache> {

            // Fields are read in the same order writeToParcel writes them; a null cleanDate comes
            // back as null.
            override fun createFromParcel(source: Parcel) = Cache(source.readInt(), source.readString())

            override fun newArray(size: Int) = arrayOfNulls<Cache>(size)

        }
    }
}
