/*
 * Three constants that key separate subcompose slots: a pre-calculated item, an item and an
 * indicator.
 */
package com.prinonex.key.ui.composables

enum class SubComposeID {
    PRE_CALCULATE_ITEM,
    ITEM,
    INDICATOR
}
