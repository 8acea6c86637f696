/*
 * Moves three non-null strings through an Android Parcel. createFromParcel reads uid, pushID and
 * code in the same order that writeToParcel writes them.
 */
package com.prinonex.core.domain.entity

import android.os.Parcel
import android.os.Parcelable

data class AwaCall(
    val uid: String,
    val pushID: String,
    val code: String) : Parcelable {
    companion object CREATOR : Parcelable.Creator<AwaCall> {
        override fun createFromParcel(parcel: Parcel): AwaCall {
            // Each !! throws a NullPointerException when the parcel yields null at that position.
            return AwaCall(
                uid = parcel.readString()!!,
                pushID = parcel.readString()!!,
                code = parcel.readString()!!
            )
        }
        override fun newArray(size: Int): Array<AwaCall?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(uid)
        dest.writeString(pushID)
        dest.writeString(code)
    }
}
