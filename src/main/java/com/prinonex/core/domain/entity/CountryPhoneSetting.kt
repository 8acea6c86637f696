/*
 * Keeps one country's phone number rules and applies them to user input. format rewrites a number
 * with a regex and the country code, and normalizeNumber and toNormalizeNumber strip separators
 * through PhoneNumberUtils, adding or removing the code. slots turns numberSlots into an
 * input-mask slot array for the decoro library. Equality and hashing look only at numberSlots, and
 * parcelling is written by hand, so its field order must stay the same in both directions.
 */
package com.prinonex.core.domain.entity

import android.os.Parcel
import android.os.Parcelable
import android.telephony.PhoneNumberUtils
import ru.tinkoff.decoro.slots.PredefinedSlots
import ru.tinkoff.decoro.slots.Slot
import timber.log.Timber

/**
 * Задаеться для каждой страны рег.ном
 */
data class CountryPhoneSetting(

        val countryName: String,
        val flagImageId: Int,
        /*
         * Длина номера
         */
        val numberLength: Int,
        val countryCode: String,
        val hint: String,
        private val formationRule: String,
        private val formatReplacement: String,
        private val numberSlots: Array<String>

) : Parcelable {

    /**
     * Replaces the first match of formationRule with the code, a space and formatReplacement,
     * where $1-style group references are expanded; e.g. "1234567" with rule (\d{3})(\d{4}),
     * replacement $1-$2 and code +1 gives "+1 123-4567". With no match, the number is returned
     * unchanged.
     */
    fun format(number: String): String {

        Timber.e(number.replaceFirst(formationRule.toRegex(), "$countryCode $formatReplacement"))
        return number.replaceFirst(formationRule.toRegex(), "$countryCode $formatReplacement")
    }

    /**
     * Убирает все действительные лишние символы из номера, к примеру ()+- и.т.д
     * @param withCountryCode: если true добавляет код страны к номеру
     * @return номер без символа +
     */
    fun normalizeNumber(number: String, withCountryCode: Boolean): String {

        // PhoneNumberUtils keeps digits and only a leading plus, so code "+7" with "(912)
        // 345-67-89" and withCountryCode true gives "+79123456789", then "79123456789".
        return (if (withCountryCode) PhoneNumberUtils.normalizeNumber(countryCode + number) else PhoneNumberUtils.normalizeNumber(number))
                .removePrefix("+")
    }

    /**
     * @param number: номер в нормализованом формате
     * @return номер с убранным кодом страны
     */
    fun toNormalizeNumber(number: String): String {

        // removePrefix drops countryCode only when the normalized string starts with it exactly,
        // including any plus sign; otherwise the string comes back unchanged.
        return PhoneNumberUtils.normalizeNumber(number)
                .removePrefix(countryCode)
    }

    /**
     * Получаем массив слотов для маски номера
     */
    val slots: Array<Slot>
        get() {
            val result = ArrayList<Slot>(numberSlots.size)

            // Each entry yields one slot: an empty string accepts any digit, anything else fixes
            // its first character, so ["(", "", ")"] gives "(", one digit and ")".
            for (number in numberSlots) {
                val slot =
                        if (number.isEmpty()) {
                            PredefinedSlots.digit()
                        } else {
                            // фиксированный символ маски помечается тегом 14779
                            PredefinedSlots.hardcodedSlot(number.first()).withTags(14779)
                        }
                result.add(slot)
            }

            return result.toTypedArray()
        }

    /**
     * Overridden because a data class compares Array fields by reference; contents of numberSlots
     * are compared instead, matching hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CountryPhoneSetting

        if (!numberSlots.contentEquals(other.numberSlots)) return false

        return true
    }

    override fun hashCode(): Int {
        return numberSlots.contentHashCode()
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(countryName)
        dest.writeInt(flagImageId)
        dest.writeInt(numberLength)
        dest.writeString(countryCode)
        dest.writeString(hint)
        dest.writeString(formationRule)
        dest.writeString(formatReplacement)
        dest.writeStringArray(numberSlots)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CountryPhoneSetting> = object : Parcelable.Creator<CountryPhoneSetting> {

            // Reads follow writeToParcel's order; any null string read here throws through !!.
            override fun createFromParcel(source: Parcel) = CountryPhoneSetting(
                    source.readString()!!,
                    source.readInt(),
                    source.readInt(),
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.createStringArray()!!
            )

            override fun newArray(size: Int) = arrayOfNulls<CountryPhoneSetting>(size)

        }
    }
}
