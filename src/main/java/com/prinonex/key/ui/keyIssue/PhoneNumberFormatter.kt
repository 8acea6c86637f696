/*
 * Formats a phone number for display, with a layout chosen by country dialing code. The country
 * code is reduced to its digits and matched, and the phone number, also reduced to digits, goes to
 * one of six private layout functions. Each layout treats a fixed count of trailing digits as the
 * national number, cuts it at fixed offsets and puts "+" before whatever leading digits are left.
 * The country code argument only picks the layout; the printed prefix comes from the phone number
 * itself.
 */
package com.prinonex.key.ui.keyIssue

class PhoneNumberFormatter(private val phoneNumber:String, private val countryCode: String) {

    fun formatNumber():String{
        // Non-digits are dropped, so "+7" and "7" both match the first branch.
        val filteredCountryCode = countryCode.filter { it.isDigit() }
        // Codes 359 and 998 share one 9-digit layout, and any code not listed gets the 10-digit
        // layout used for 7.
        return when(filteredCountryCode) {
            "7"-> formatRuOrKazakh(phoneNumber.filter { it.isDigit() })
            "359" ->    formatBulgariaOrUzbek(phoneNumber.filter { it.isDigit() })
            "373" ->    formatMoldova(phoneNumber.filter { it.isDigit() })
            "374" ->    formatArmenian(phoneNumber.filter { it.isDigit() })
            "976" ->    formatMongolian(phoneNumber.filter { it.isDigit() })
            "995" ->    formatGeorgia(phoneNumber.filter { it.isDigit() })
            "998"-> formatBulgariaOrUzbek(phoneNumber.filter { it.isDigit() })
            else ->  formatRuOrKazakh(phoneNumber.filter { it.isDigit() })
        }
    }

    private fun formatArmenian(number:String):String{
        // Each layout expects at least as many digits as it slices; with fewer, substring throws.
        val countryCode = number.dropLast(8)
        val phoneNumber = number.takeLast(8)
        val code = phoneNumber.substring(0,3)
        val f1 = phoneNumber.substring(3,5)
        val f2 = phoneNumber.substring(5, 8)
        return "+$countryCode ($code)-$f1-$f2"
    }
    private fun formatMongolian(number:String):String{
        val countryCode = number.dropLast(8)
        val phoneNumber = number.takeLast(8)
        val code = phoneNumber.substring(0,2)
        val f1 = phoneNumber.substring(2,4)
        val f2 = phoneNumber.substring(4, 6)
        val f3 = phoneNumber.substring(6, 8)
        return "+$countryCode ($code) $f1-$f2-$f3"
    }

    /**
     * Example: "79123456789" gives prefix "7" and national "9123456789", so the output is "+7
     * (912) 345-67-89".
     */
    private fun formatRuOrKazakh(number:String):String{
        val countryCode = number.dropLast(10)
        val phoneNumber = number.takeLast(10)
        val code = phoneNumber.substring(0,3)
        val f1 = phoneNumber.substring(3,6)
        val f2 = phoneNumber.substring(6, 8)
        val f3 = phoneNumber.substring(8, 10)
        return "+$countryCode ($code) $f1-$f2-$f3"
    }

    /**
     * "37322123456" gives "+373 (22)-123456".
     */
    private fun formatMoldova(number:String):String{
        val countryCode = number.dropLast(8)
        val phoneNumber = number.takeLast(8)
        val code = phoneNumber.substring(0,2)
        val f1 = phoneNumber.substring(2,8)
        return "+$countryCode ($code)-$f1"
    }

    private fun formatBulgariaOrUzbek(number:String):String{
        val countryCode = number.dropLast(9)
        val phoneNumber = number.takeLast(9)
        val code = phoneNumber.substring(0,2)
        val f1 = phoneNumber.substring(2,9)
        return "+$countryCode ($code)-$f1"
    }

    /**
     * With no leading digits beyond the nine, the result starts with "+ (".
     */
    private fun formatGeorgia(number:String):String{
        val countryCode = number.dropLast(9)
        val phoneNumber = number.takeLast(9)
        val code = phoneNumber.substring(0,3)
        val f1 = phoneNumber.substring(3,5)
        val f2 = phoneNumber.substring(5, 7)
        val f3 = phoneNumber.substring(7, 9)
        return "+$countryCode ($code)-$f1-$f2-$f3"
    }
}
