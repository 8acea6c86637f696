/*
 * Formats phone-number digits as they are typed by inserting the literal characters of a
 * per-country mask. The mask is chosen by the digits of countryCode, and the +7 layout is used
 * when no code matches. filter builds the displayed text and pairs it with an offset mapping taken
 * from the same mask, so cursor positions line up between the raw digits and the formatted text.
 * inputLength gives each mask's number of '#' slots, and getPlaceholder gives a hint string for
 * the same country.
 */
package com.prinonex.key.ui.keyIssue.dialog

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import kotlin.math.absoluteValue

class MaskVisualTransformation(
    private val countryCode: String
) : VisualTransformation {

    // In the mask '#' is a digit slot; every other character is inserted as-is
    private val mask: String = defineMask()
    /**
     * These are the positions of the mask literals, for example 0 to 3 for "+7 (" in the +7 mask.
     */
    private val specialSymbolsIndices: List<Int> = mask.indices.filter { mask[it] != '#' }

    override fun filter(text: AnnotatedString): TransformedText {
        var out = ""
        var maskIndex = 0
        // Before each typed character, every literal at the current mask position is emitted, so
        // "9" becomes "+7 (9". Literals after the last typed character are not shown yet.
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
        // Returns one past the mask index of the offset-th '#', so offset 1 in the +7 mask hits
        // index 4 and gives 5.
        override fun originalToTransformed(offset: Int): Int {
            if (offset.absoluteValue == 0) return 0
            var offsetValue = offset.absoluteValue
            for (i in mask.indices) {
                if (mask[i] == '#') offsetValue--
                if (offsetValue == 0) return mask.substring(0, i).length + 1
            }
            return mask.length + 1
        }

        // Counts the digit slots in the first offset mask characters, so offset 5 ("+7 (#") maps
        // back to 1.
        override fun transformedToOriginal(offset: Int): Int =
            mask.take(offset.absoluteValue).count { it == '#' }
    }

    fun getPlaceholder(): String {
        return when (countryCode.filter { it.isDigit() }) {
            "976" -> {
                "+976 (--) -- - -- - --"
            }
            "7" -> {
                "+7 (---) --- -- --"
            }
            "998" -> {
                "+998 (--)- -------"
            }
            "995" -> {
                "+995 (---) - -- - -- - --"
            }
            "359" -> {
                "+359 (--)- -------"
            }
            "373" -> {
                "+373 (--) - ------"
            }
            "374" -> {
                "+374 (---) - -- - ---"
            }
            else -> {
                "+7 (---) --- -- --"
            }
        }
    }

    private fun defineMask(): String {
        return when (countryCode.filter { it.isDigit() }) {
            "976" -> {
                "+976 (##) ##-##-##"
            }
            "7" -> {
                "+7 (###) ###-##-##"
            }
            "998" -> {
                "+998 (##)-#######"
            }
            "995" -> {
                "+995 (###)-##-##-##"
            }
            "359" -> {
                "+359 (##)-#######"
            }
            "373" -> {
                "+373 (##)-######"
            }
            "374" -> {
                "+374 ###-##-###"
            }
            else -> {
                "+7 (###) ###-##-##"
            }
        }
    }

    /**
     * Each value equals the number of '#' slots in the mask for the same code.
     */
    fun inputLength(): Int{
        return when (countryCode.filter { it.isDigit() }) {
            "976" -> {
                8
            }
            "7" -> {
                10
            }
            "998" -> {
                9
            }
            "995" -> {
                9
            }
            "359" -> {
                9
            }
            "373" -> {
                8
            }
            "374" -> {
                8
            }
            else -> {
                10
            }
        }
    }
}
