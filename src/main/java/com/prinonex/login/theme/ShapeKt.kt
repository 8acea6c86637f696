/*
 * Material shape set: small components get 4dp rounded corners, medium ones 15dp, and large ones
 * square corners.
 */
@file:JvmName("ShapeKt")

package com.prinonex.login.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Shapes
import androidx.compose.ui.unit.dp

val shape: Shapes = Shapes(
    small = RoundedCornerShape(4.dp),
    medium = RoundedCornerShape(15.dp),
    large = RoundedCornerShape(0.dp)
)
