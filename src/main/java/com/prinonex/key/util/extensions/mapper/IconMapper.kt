/*
 * Maps a string key to a drawable resource id. Matching is exact and case-sensitive, so "Door" or
 * any unknown key falls back to the same drawable as "D".
 */
package com.prinonex.key.util.extensions.mapper

import com.prinonex.key.R

fun String.mapIcon(): Int {
    return when (this) {
        "D" -> R.drawable.ic_baseline_d_24
        "cat" -> R.drawable.ic_baseline_cat_24
        "key" -> R.drawable.ic_baseline_key_24
        "door" -> R.drawable.ic_baseline_door_24
        "home" -> R.drawable.ic_baseline_home_24
        "mood" -> R.drawable.ic_baseline_mood_24
        "sofa" -> R.drawable.ic_baseline_sofa_24
        "wheel" -> R.drawable.ic_baseline_wheel_24
        "portfolio" -> R.drawable.ic_baseline_portfolio_24
        "open_lock" -> R.drawable.ic_baseline_open_lock_24
        else -> R.drawable.ic_baseline_d_24
    }
}
