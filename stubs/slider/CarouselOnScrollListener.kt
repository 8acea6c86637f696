// Stand-in for the aemerse ImageSlider's CarouselOnScrollListener (JitPack only): told which item
// the carousel shows as it scrolls.
package com.aemerse.slider.listener

import androidx.recyclerview.widget.RecyclerView
import com.aemerse.slider.model.CarouselItem

interface CarouselOnScrollListener {
    fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int, position: Int, carouselItem: CarouselItem?)
}
