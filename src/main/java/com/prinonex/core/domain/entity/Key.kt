/*
 * Holds one key's display settings, identifiers and optional nested records, and flattens them
 * into an Android Parcel so a Key can pass between components. writeToParcel writes every field in
 * one fixed order, and the Parcel constructor reads that same order back. Any field that is added,
 * removed or moved must change identically in both places, or every later field is read from the
 * wrong position. CREATOR exposes Creator, which the platform calls to rebuild a Key through that
 * constructor.
 */
package com.prinonex.core.domain.entity

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

/**
 * The var properties (title, icon, color, address, adIterator, indexNumber) can change after
 * creation, and a parcel captures whatever values they hold when writeToParcel runs.
 */
data class Key(
    var title: String,
    var icon: String,
    var color: String,
    val mqtt: String,
    val code: String,
    var address: String,
    val info: String,

    val qrCodeNumber: String,
    val dealer: Dealer?,
    val provider: Provider?,
    val dKey: DKey?,
    val bluetooth: Bluetooth?,

    var adIterator: Int,
    val access: Access?,
    val expirationDate: String,
    var indexNumber: Int,
    val typeKey: String?,
    val isMasterKey: String,
    val codeMp: String?,
    val options: String?,
    val promo: String?,
    val optionsAvailable: String?,
    val crc: String?,
    val maxCountForwards: String?,
    val specialAccess: String?,
    val roomNumber: String?,
    val link: String?,
    val isAwaKey: Boolean,
    val uid: String?
) : Parcelable {
    // Nullable nested parcelables are preceded by a 0/1 presence flag
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else parcelableCreator<Dealer>().createFromParcel(parcel),
        if (parcel.readInt() == 0) null else Provider.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcelableCreator<DKey>().createFromParcel(parcel),
        if (parcel.readInt() == 0) null else Bluetooth.CREATOR.createFromParcel(parcel),
        parcel.readInt(),
        if (parcel.readInt() != 0) Access.CREATOR.createFromParcel(parcel) else null,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(icon)
        parcel.writeString(color)
        parcel.writeString(mqtt)
        parcel.writeString(code)
        parcel.writeString(address)
        parcel.writeString(info)
        parcel.writeString(qrCodeNumber)
        // Writes 1 followed by the Dealer's own fields, or only 0 when it is absent. The
        // constructor reads this flag before choosing whether to call the Dealer creator, so the
        // flag must come before the nested data.
        if(dealer == null) parcel.writeInt(0) else { parcel.writeInt(1); dealer.writeToParcel(parcel, flags) }
        if(provider == null) parcel.writeInt(0) else { parcel.writeInt(1); provider.writeToParcel(parcel, flags)}
        if(dKey == null) parcel.writeInt(0) else { parcel.writeInt(1); dKey.writeToParcel(parcel, flags) }
        if(bluetooth == null) parcel.writeInt(0) else { parcel.writeInt(1); bluetooth.writeToParcel(parcel, flags) }
        parcel.writeInt(adIterator)
        if(access == null) parcel.writeInt(0) else { parcel.writeInt(1); access.writeToParcel(parcel, flags) }
        // expirationDate and isMasterKey are non-null and are read back with !!. typeKey and the
        // later strings are nullable, so a null is written and read back as null.
        parcel.writeString(expirationDate)
        parcel.writeInt(indexNumber)
        parcel.writeString(typeKey)
        parcel.writeString(isMasterKey)
        parcel.writeString(codeMp)
        parcel.writeString(options)
        parcel.writeString(promo)
        parcel.writeString(optionsAvailable)
        parcel.writeString(crc)
        parcel.writeString(maxCountForwards)
        parcel.writeString(specialAccess)
        parcel.writeString(roomNumber)
        parcel.writeString(link)
        // The flag is stored as an int, with true written as 1; when reading, any non-zero value
        // becomes true.
        parcel.writeInt(if (isAwaKey) 1 else 0)
        parcel.writeString(uid)
    }

    /**
     * Returning 0 declares that the flattened contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Key> {
        override fun createFromParcel(parcel: Parcel): Key {
            return Key(parcel)
        }

        /**
         * Returns an array of the requested size filled with nulls, which the platform fills in
         * when unparceling arrays of Key.
         */
        override fun newArray(size: Int): Array<Key?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field on Key, which is where the Android Parcelable
         * mechanism looks for the creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Key> = Creator()
    }

}
