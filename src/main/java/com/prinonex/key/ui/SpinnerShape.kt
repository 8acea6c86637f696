/*
 * Chooses how SpinningProgressIndicator draws each bar, with or without rounded corners.
 */
package com.prinonex.key.ui

enum class SpinnerShape {
    Rect,
    RoundedRect,
}
