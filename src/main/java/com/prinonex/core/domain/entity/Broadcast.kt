/*
 * Holds a mix of string and integer properties, several of them mutable, and makes them Parcelable
 * for passing between Android components. Values go out through writeToParcel and come back
 * through the CREATOR companion in one fixed order, with strings and ints interleaved, so both
 * sides must change together.
 */
package com.prinonex.core.domain.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * Only uid, srv, protocol and recordStoragePeriod may be null. All properties sit in the primary
 * constructor, so reassigning a var also changes equals and hashCode.
 */
data class Broadcast(
    val code: String,
    var address: String,
    var color: String,
    var icon: String,
    var nickname: String,
    var uid: String?,
    var indexNumber: Int,
    val codeMp: Int,
    val online: Int,
    val record: Int,
    val srv: String?,
    val protocol: String?,
    val expirationDate: String,
    val recordStoragePeriod: String?) : Parcelable {
    companion object CREATOR : Parcelable.Creator<Broadcast> {
        override fun createFromParcel(parcel: Parcel): Broadcast {
            return Broadcast(
                code = parcel.readString()!!,
                address = parcel.readString()!!,
                color = parcel.readString()!!,
                icon = parcel.readString()!!,
                nickname = parcel.readString()!!,
                uid = parcel.readString(),
                indexNumber = parcel.readInt(),
                codeMp = parcel.readInt(),
                online = parcel.readInt(),
                record = parcel.readInt(),
                srv = parcel.readString(),
                protocol = parcel.readString(),
                expirationDate = parcel.readString()!!,
                recordStoragePeriod = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Broadcast?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code)
        dest.writeString(address)
        dest.writeString(color)
        dest.writeString(icon)
        dest.writeString(nickname)
        dest.writeString(uid)
        dest.writeInt(indexNumber)
        dest.writeInt(codeMp)
        dest.writeInt(online)
        dest.writeInt(record)
        dest.writeString(srv)
        dest.writeString(protocol)
        dest.writeString(expirationDate)
        dest.writeString(recordStoragePeriod)
    }
}
