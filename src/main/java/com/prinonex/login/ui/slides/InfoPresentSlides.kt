/*
 * Groups three Int values, image, title and text, that describe one slide.
 */
package com.prinonex.login.ui.slides

data class InfoPresentSlides(
    val image: Int,
    val title: Int,
    val text: Int
)
