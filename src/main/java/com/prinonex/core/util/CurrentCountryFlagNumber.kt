package com.prinonex.core.util

import com.prinonex.core.R

/**
 * Picks the flag drawable for a phone country code.
 */
class CurrentCountryFlagNumber(private val countryCode: String, private val kazakhstanFlag: Boolean) {
    fun getIdFlagCountry(): Int{
        // Non-digits are dropped first, so "+7 " and "7" both become "7".
        val countryPhoneCode = countryCode.filter { it.isDigit() }
        when{
            countryPhoneCode == "359" -> return R.drawable.ic_flag_of_bulgaria
            // A bare "7" is shared by two flags, so the caller's kazakhstanFlag chooses between
            // them.
            countryPhoneCode == "7" && !kazakhstanFlag -> return R.drawable.ic_flag_of_russia
            countryPhoneCode == "7" && kazakhstanFlag -> return R.drawable.ic_flag_of_kazakhstan
            countryPhoneCode == "373" -> return R.drawable.ic_flag_of_moldova
            countryPhoneCode == "374" -> return R.drawable.ic_flag_of_armenia
            countryPhoneCode == "976" -> return R.drawable.ic_flag_of_mongolia
            countryPhoneCode == "995" -> return R.drawable.ic_flag_of_georgia
            countryPhoneCode == "998" -> return R.drawable.ic_flag_of_uzbekistan
            else -> {
                // Longer codes starting 76 or 77, such as "+77" becoming "77", map to Kazakhstan.
                // Anything else unrecognised, including an empty string, falls back to Russia.
                if(countryPhoneCode.startsWith("76") ||
                    countryPhoneCode.startsWith("77")){
                    return R.drawable.ic_flag_of_kazakhstan

                } else{
                    return R.drawable.ic_flag_of_russia
                }
            }
        }

    }
}
