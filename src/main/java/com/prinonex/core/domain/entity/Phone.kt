package com.prinonex.core.domain.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The user's phone: the number without its country code, and the country's setting.
 */
@Parcelize
data class Phone(
    val number: String,
    val countrySettings: CountryPhoneSetting
) : Parcelable {
    /** Digits only, with the country code, as the server knows the user. */
    val normalized: String get() = countrySettings.normalizeNumber(number, true)
    val format: String get() = countrySettings.format(number)
    val countryCode: String get() = countrySettings.countryCode
}
