package com.prinonex.core.domain.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * The parcel holds id as an int, then the four strings in declaration order. createFromParcel must
 * read them in that exact sequence.
 */
data class Provider(
    val id: Int,
    val title: String,
    val linkKey: String,
    val linkImage: String,
    val imageUrl: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Provider> = Creator()
    }

    class Creator : Parcelable.Creator<Provider> {
        /**
         * Create a new instance of the Parcelable class, instantiating it
         * from the given Parcel whose data had previously been written by
         * [Parcelable.writeToParcel].
         *
         * @param source The Parcel to read the object's data from.
         * @return Returns a new instance of the Parcelable class.
         */
        override fun createFromParcel(source: Parcel): Provider {
            // A null string in the parcel fails the !! with NullPointerException.
            return Provider(
                source.readInt(),
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!
            )
        }

        /**
         * Create a new array of the Parcelable class.
         *
         * @param size Size of the array.
         * @return Returns an array of the Parcelable class, with every entry
         * initialized to null.
         */
        override fun newArray(size: Int): Array<Provider?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeInt(id)
            writeString(title)
            writeString(linkKey)
            writeString(linkImage)
            writeString(imageUrl)
        }
    }

}
