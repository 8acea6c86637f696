// Stand-in for the aemerse ImageSlider's CarouselItem (JitPack only): an image address and its
// caption. Only the members the app uses.
package com.aemerse.slider.model

data class CarouselItem(
    val imageUrl: String? = null,
    val caption: String? = null,
)
