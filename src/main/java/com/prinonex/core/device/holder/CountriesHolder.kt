/*
 * Builds, once per injected instance, a fixed list of phone-number settings for eight countries.
 * Each entry combines a localized country name, a flag drawable, a dialling code and formatting
 * data. Country names are resolved through the application context when the holder is constructed,
 * so they stay in whatever language was active at that moment. Consumers read the list through the
 * one public property, and nothing here filters or looks up entries.
 */
package com.prinonex.core.device.holder

import android.content.Context
import com.prinonex.core.R
import com.prinonex.core.domain.entity.CountryPhoneSetting
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * Hilt supplies the application context. It is kept as a private field, but only the list
 * initialiser reads it.
 */
class CountriesHolder @Inject constructor(
    @ApplicationContext private val context: Context
) {

    /**
     * Entries keep the constructor argument order: name, flag, an integer equal to the number of
     * underscore slots in the mask, the dialling prefix, the display mask, a regex of digit
     * groups, a replacement template, and an array that shows the mask's fixed symbols as
     * themselves and empty strings elsewhere. For Russia the integer is 3+3+2+2=10, and a regex
     * replace of "9991234567" with its pattern and "($1)-$2-$3-$4" gives "(999)-123-45-67". Russia
     * and Kazakhstan have identical values except for name and flag. The list is a mutable
     * ArrayList, so callers can alter it.
     */
    val countries: ArrayList<CountryPhoneSetting> =
        arrayListOf(
            CountryPhoneSetting(
                context.resources.getString(R.string.russia),
                R.drawable.ic_flag_of_russia,
                10,
                "+7",
                "+7 (___) ___ - __ - __",
                "(\\d{3})(\\d{3})(\\d{2})(\\d{2})",
                "($1)-$2-$3-$4",
                arrayOf(
                    "+",
                    "7",
                    " ",
                    "(",
                    "",
                    "",
                    "",
                    ")",
                    " ",
                    "",
                    "",
                    "",
                    "-",
                    "",
                    "",
                    "-",
                    "",
                    ""
                )
            ),
            CountryPhoneSetting(
                context.resources.getString(R.string.moldova),
                R.drawable.ic_flag_of_moldova,
                8,
                "+373",
                "+373 (__) ______",
                "(\\d{3})(\\d{2})(\\d{3})",
                "$1-$2-$3",
                arrayOf("+", "3", "7", "3", " ", "(", "", "", ")", "", "", "", "", "", "")
            ),
            CountryPhoneSetting(
                context.resources.getString(R.string.kazakhstan),
                R.drawable.ic_flag_of_kazakhstan,
                10,
                "+7",
                "+7 (___) ___ - __ - __",
                "(\\d{3})(\\d{3})(\\d{2})(\\d{2})",
                "($1)-$2-$3-$4",
                arrayOf(
                    "+",
                    "7",
                    " ",
                    "(",
                    "",
                    "",
                    "",
                    ")",
                    " ",
                    "",
                    "",
                    "",
                    "-",
                    "",
                    "",
                    "-",
                    "",
                    ""
                )
            ),
            CountryPhoneSetting(
                context.resources.getString(R.string.bulgaria),
                R.drawable.ic_flag_of_bulgaria,
                9,
                "+359",
                "+359 (__) _______",
                "(\\d{3})(\\d{2})(\\d{3})",
                "$1-$2-$3",
                arrayOf(
                    "+",
                    "3",
                    "5",
                    "9",
                    " ",
                    "(",
                    "",
                    "",
                    ")",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    ""
                )
            ),
            CountryPhoneSetting(
                context.resources.getString(R.string.uzbekistan),
                R.drawable.ic_flag_of_uzbekistan,
                9,
                "+998",
                "+998 (__) _______",
                "(\\d{3})(\\d{2})(\\d{3})",
                "$1-$2-$3",
                arrayOf(
                    "+",
                    "9",
                    "9",
                    "8",
                    " ",
                    "(",
                    "",
                    "",
                    ")",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    ""
                )
            ),
            CountryPhoneSetting(
                context.resources.getString(R.string.armenia),
                R.drawable.ic_flag_of_armenia,
                8,
                "+374",
                "+374 (__) ______",
                "(\\d{3})(\\d{2})(\\d{3})",
                "$1-$2-$3",
                arrayOf(
                    "+",
                    "3",
                    "7",
                    "4",
                    "(",
                    "",
                    "",
                    ")",
                    "",
                    "",
                    "",
                    "",
                    "",
                    ""
                )
            ),CountryPhoneSetting(
                context.resources.getString(R.string.mongolia),
                R.drawable.ic_flag_of_mongolia,
                8,
                "+976",
                "+976 (__) __ - __ - __",
                "(\\d{2})(\\d{2})(\\d{2})(\\d{2})",
                "($1)-$2-$3-$4",
                arrayOf(
                    "+",
                    "9",
                    "7",
                    "6",
                    "(",
                    "",
                    "",
                    ")",
                    "",
                    "",
                    "-",
                    "",
                    "",
                    "-",
                    "",
                    ""
                )
            ),CountryPhoneSetting(
                context.resources.getString(R.string.georgia),
                R.drawable.ic_flag_of_georgia,
                9,
                "+995",
                "+995 (___) __ - __ - __",
                "(\\d{3})(\\d{2})(\\d{2})(\\d{2})",
                "($1)-$2-$3-$4",
                arrayOf(
                    "+",
                    "9",
                    "9",
                    "5",
                    "(",
                    "",
                    "",
                    "",
                    ")",
                    "",
                    "",
                    "-",
                    "",
                    "",
                    "-",
                    "",
                    ""
                )
            ),
        )

}
