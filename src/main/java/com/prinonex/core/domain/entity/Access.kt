/*
 * Carries an integer id and three strings through an Android Parcel, so it can travel in Intents
 * or Bundles. The companion reads the fields back in exactly the order that writeToParcel writes
 * them.
 */
package com.prinonex.core.domain.entity

import android.os.Parcel
import android.os.Parcelable

data class Access(
    val id: Int,
    val type: String,
    val time: String,
    val message: String) : Parcelable {
    companion object CREATOR : Parcelable.Creator<Access> {
        override fun createFromParcel(parcel: Parcel): Access {
            // Reads id, type, time, then message. If the parcel yields null at a string position,
            // the !! throws.
            return Access(
                id = parcel.readInt(),
                type = parcel.readString()!!,
                time = parcel.readString()!!,
                message = parcel.readString()!!
            )
        }
        override fun newArray(size: Int): Array<Access?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(type)
        dest.writeString(time)
        dest.writeString(message)
    }
}
