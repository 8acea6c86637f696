/*
 * Bundles an integer id with seven strings so the set can pass between Android components as a
 * Parcelable. writeToParcel emits the id first and then the strings in a fixed sequence. The
 * CREATOR companion rebuilds the object by reading that same sequence. If a field is inserted,
 * removed or reordered on one side only, every later value lands in the wrong property.
 */
package com.prinonex.core.domain.entity

import android.os.Parcel
import android.os.Parcelable

data class Bluetooth(
    val id: Int,
    val uuidOpenKey: String,
    val uuidStatusInfo: String,
    val commandConnectionKey: String,
    val commandOpenKey: String,
    val nameDevice: String,
    val uuidConnectionKey: String,
    val uuidService: String) : Parcelable {
    companion object CREATOR : Parcelable.Creator<Bluetooth> {
        override fun createFromParcel(parcel: Parcel): Bluetooth {
            // Parcel positions carry no names, so this argument list has to mirror writeToParcel
            // line for line.
            return Bluetooth(
                id = parcel.readInt(),
                uuidOpenKey = parcel.readString()!!,
                uuidStatusInfo = parcel.readString()!!,
                commandConnectionKey = parcel.readString()!!,
                commandOpenKey = parcel.readString()!!,
                nameDevice = parcel.readString()!!,
                uuidConnectionKey = parcel.readString()!!,
                uuidService = parcel.readString()!!
            )
        }
        override fun newArray(size: Int): Array<Bluetooth?> = arrayOfNulls(size)
    }

    /**
     * Returning 0 reports that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(uuidOpenKey)
        dest.writeString(uuidStatusInfo)
        dest.writeString(commandConnectionKey)
        dest.writeString(commandOpenKey)
        dest.writeString(nameDevice)
        dest.writeString(uuidConnectionKey)
        dest.writeString(uuidService)
    }
}
