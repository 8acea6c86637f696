package com.prinonex.core.domain.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * All five strings come before the nullable flag, so the flag is always the last value written and
 * read.
 */
data class VideoCall(
    val codeMP: String,
    val pushID: String,
    val isVideo: String,
    val isAudio: String,
    val sipStatus: String,
    val isOpenFromVideoCall: Boolean? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoCall> = Creator()
    }

    class Creator : Parcelable.Creator<VideoCall> {
        /**
         * Create a new instance of the Parcelable class, instantiating it
         * from the given Parcel whose data had previously been written by
         * [Parcelable.writeToParcel].
         *
         * @param source The Parcel to read the object's data from.
         * @return Returns a new instance of the Parcelable class.
         */
        override fun createFromParcel(source: Parcel): VideoCall {
            // Reads mirror writeToParcel: five strings, then a marker int, and the flag int only
            // when the marker is nonzero. Any null string throws NullPointerException.
            return VideoCall(
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                if (source.readInt() == 0) null else source.readInt() != 0
            )
        }

        /**
         * Create a new array of the Parcelable class.
         *
         * @param size Size of the array.
         * @return Returns an array of the Parcelable class, with every entry
         * initialized to null.
         */
        override fun newArray(size: Int): Array<VideoCall?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(codeMP)
            writeString(pushID)
            writeString(isVideo)
            writeString(isAudio)
            writeString(sipStatus)
            // null is written as 0, otherwise a 1 marker followed by the value
            writeInt(isOpenFromVideoCall.let {
                // writeInt(1) runs inside let before the outer writeInt, so the marker comes
                // first. True gives 1,1, false 1,0 and null just 0.
                return@let if (it == null) 0 else {
                    writeInt(1)
                    if (it) 1 else 0
                }
            })
        }
    }

}
