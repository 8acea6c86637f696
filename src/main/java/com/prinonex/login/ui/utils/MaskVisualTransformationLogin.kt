/*
 * Formats a phone number, typed as bare digits, into a country mask for a Compose text field. The
 * digits of the country code pick a mask in which '#' is a digit slot and every other character is
 * a literal. filter interleaves those literals with the typed characters, and the offset mapping
 * converts cursor positions by counting '#' slots. inputLength and getPlaceholder serve the same
 * code.
 */
package com.prinonex.login.ui.utils

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import kotlin.math.abs

class MaskVisualTransformationLogin(private val countryCode: String) : VisualTransformation {
    private val mask: String = defineMask()
    /**
     * Positions of the literal mask characters, which filter inserts between typed characters.
     */
    private val specialSymbolsIndices = mask.indices.filter { mask[it] != '#' }

    override fun filter(text: AnnotatedString): TransformedText {
        var out = ""
        var maskIndex = 0
        text.forEach { char ->
            while (specialSymbolsIndices.contains(maskIndex)) {
                out += mask[maskIndex]
                maskIndex++
            }
            out += char
            maskIndex++
        }
        return TransformedText(AnnotatedString(out), offsetTranslator())
    }

    private fun offsetTranslator() = object : OffsetMapping {
        // Returns the display index just past the Nth '#' slot. In "+7 (###) ###-##-##", offset 3
        // reaches the third '#' at index 6 and returns 7.
        override fun originalToTransformed(offset: Int): Int {
            val absOffset = abs(offset)
            if (absOffset == 0) return 0
            var numberCount = 0
            mask.forEachIndexed { index, char ->
                if (char == '#') numberCount++
                if (numberCount >= absOffset) {
                    return index + 1
                }
            }
            return mask.length + 1
        }

        override fun transformedToOriginal(offset: Int): Int {
            // Counts the digit slots before the display position, so offset 7 in the +7 mask maps
            // back to 3.
            return mask.take(abs(offset)).count { it == '#' }
        }
    }

    /**
     * Only the digits of countryCode are matched, so "+7" and "7" select the same mask, and
     * unknown codes fall back to the +7 mask.
     */
    private fun defineMask() = when (countryCode.filter { it.isDigit() }) {
        "7" -> "+7 (###) ###-##-##"
        "998" -> "+998 (##)-#######"
        "373" -> "+373 (##)-######"
        "374" -> "+374 ###-##-###"
        "995" -> "+995 (###)-##-##-##"
        "976" -> "+976 (##) ##-##-##"
        "359" -> "+359 (##)-#######"
        else -> "+7 (###) ###-##-##"
    }

    /**
     * Each count equals the number of '#' in the mask that defineMask picks for the same code.
     */
    fun inputLength() = when (countryCode.filter { it.isDigit() }) {
        "7" -> 10
        "998" -> 9
        "373" -> 8
        "374" -> 8
        "995" -> 9
        "976" -> 8
        "359" -> 9
        else -> 10
    }

    fun getPlaceholder() = when (countryCode.filter { it.isDigit() }) {
        "7" -> "+7 (---) --- -- --"
        "998" -> "+998 (--)- -------"
        "373" -> "+373 (--) - ------"
        "374" -> "+374 (---) - -- - ---"
        "995" -> "+995 (---) - -- - -- - --"
        "976" -> "+976 (--) -- - -- - --"
        "359" -> "+359 (--)- -------"
        else -> "+7 (---) --- -- --"
    }
}
