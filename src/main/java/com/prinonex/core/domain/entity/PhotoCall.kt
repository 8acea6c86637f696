package com.prinonex.core.domain.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * Fields go into the parcel in declaration order, and createFromParcel reads them back in the same
 * order. Reordering one side alone shifts every later value.
 */
data class PhotoCall(
    val pushId: String,
    val codeMp: String,
    val viewPhoto: String,
    val isOpenFromPhotoCall: Boolean? = null,
    val idRows: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PhotoCall> = Creator()
    }

    class Creator : Parcelable.Creator<PhotoCall> {
        /**
         * Create a new instance of the Parcelable class, instantiating it
         * from the given Parcel whose data had previously been written by
         * [Parcelable.writeToParcel].
         *
         * @param source The Parcel to read the object's data from.
         * @return Returns a new instance of the Parcelable class.
         */
        override fun createFromParcel(source: Parcel): PhotoCall {
            // Arguments are evaluated left to right, so the reads follow the write order. The
            // named flag sits in its own position, so idRows is still read last. A null string
            // throws NullPointerException.
            return PhotoCall(
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                isOpenFromPhotoCall = if (source.readInt() == 0) null else source.readInt() != 0,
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
        override fun newArray(size: Int): Array<PhotoCall?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(pushId)
            writeString(codeMp)
            writeString(viewPhoto)
            // null is written as 0, otherwise a 1 marker followed by the value
            writeInt(isOpenFromPhotoCall.let {
                // The 1 marker is written inside let, before the outer writeInt runs, so it lands
                // first. True becomes ints 1,1, false 1,0 and null a single 0.
                return@let if (it == null) 0 else {
                    writeInt(1)
                    if (it) 1 else 0
                }
            })
            writeString(idRows)
        }
    }

}
