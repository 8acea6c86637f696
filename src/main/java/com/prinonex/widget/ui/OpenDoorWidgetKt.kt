/*
 * Holds the action parameter key that the widget passes to its click callback, plus a helper that
 * draws any Drawable into a bitmap.
 */
@file:JvmName("OpenDoorWidgetKt")

package com.prinonex.widget.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.glance.action.ActionParameters

val CODE_KEY = ActionParameters.Key<String>("codeKey")
internal fun Drawable.toBitmap(width: Int, height: Int): Bitmap {
    val bitmap = Bitmap.createBitmap(
        width,
        height,
        Bitmap.Config.ARGB_8888
    )
    val canvas = Canvas(bitmap)
    // draw() paints only inside the drawable's bounds, so setting them to the full bitmap makes
    // the drawable fill it.
    this.setBounds(0, 0, width, height)
    this.draw(canvas)
    return bitmap
}
