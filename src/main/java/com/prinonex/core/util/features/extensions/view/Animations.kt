/*
 * Extension functions that animate a View with ViewCompat: fade in, fade out to GONE, or shift
 * left, each running an optional callback when its animation ends.
 */
package com.prinonex.core.util.features.extensions.view

import android.view.View
import androidx.core.view.ViewCompat

fun View.fadeIn(duration: Long = 300, endAction: () -> Unit = {}) {
    alpha = 0f
    visibility = View.VISIBLE
    ViewCompat.animate(this).setDuration(duration).alpha(1f).withEndAction {
        endAction.invoke()
    }
}

fun View.fadeOut(duration: Long = 300, endAction: () -> Unit = {}) {
    alpha = 1f
    ViewCompat.animate(this).setDuration(duration).alpha(0f).withEndAction {
        alpha = 0f
        visibility = View.GONE
        endAction.invoke()
    }
}
fun View.transformLeft(
    duration: Long = 300,
    positionTo: Float = 1f,
    endAction: () -> Unit = {}
){
    // With x = 200 and positionTo = 0.5, translationX becomes -100.
    val to = (this.x * positionTo)*-1
    ViewCompat.animate(this).setDuration(duration).translationX(to).withEndAction {
        endAction.invoke()
    }
}
