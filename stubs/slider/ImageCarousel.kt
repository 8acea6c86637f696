// Stand-in for the aemerse ImageSlider's ImageCarousel (com.github.aemerse:ImageSlider), which is
// served only by JitPack. A horizontal RecyclerView that shows each item's image (loaded by Glide)
// over its caption, and tells the scroll listener which item is in view. Only the members the app
// calls: plain setX functions where the app calls them by those names, the `data` property where it
// assigns it.
package com.aemerse.slider

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.aemerse.slider.listener.CarouselOnScrollListener
import com.aemerse.slider.model.CarouselItem
import com.bumptech.glide.Glide

/**
 * Each scroll reports the first fully visible position, or the first partly visible one when none
 * is whole, along with the item at that position; nothing is reported when no item is visible.
 * Setting data stores a copy of the list and redraws, and each bound page gets the current scale
 * type, caption and Glide-loaded image.
 */
class ImageCarousel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val recyclerView = RecyclerView(context)
    private val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    private var scaleType = ImageView.ScaleType.CENTER_CROP
    private var onScrollListener: CarouselOnScrollListener? = null
    private var showTopShadow = true
    private var showBottomShadow = true
    private var autoWidthFixing = true
    private var registeredLifecycle: Lifecycle? = null

    init {
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = Adapter()
        PagerSnapHelper().attachToRecyclerView(recyclerView)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val position = layoutManager.findFirstCompletelyVisibleItemPosition()
                    .takeIf { it != RecyclerView.NO_POSITION }
                    ?: layoutManager.findFirstVisibleItemPosition()
                if (position == RecyclerView.NO_POSITION) return
                onScrollListener?.onScrolled(recyclerView, dx, dy, position, data.getOrNull(position))
            }
        })
        addView(recyclerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setShowTopShadow(show: Boolean) {
        showTopShadow = show
    }

    fun setShowBottomShadow(show: Boolean) {
        showBottomShadow = show
    }

    fun setAutoWidthFixing(fixing: Boolean) {
        autoWidthFixing = fixing
    }

    fun setImageScaleType(scaleType: ImageView.ScaleType) {
        this.scaleType = scaleType
        recyclerView.adapter?.notifyDataSetChanged()
    }

    fun registerLifecycle(lifecycle: Lifecycle) {
        registeredLifecycle = lifecycle
    }

    fun setOnScrollListener(listener: CarouselOnScrollListener) {
        onScrollListener = listener
    }

    /** The items shown, in order; setting them redraws the carousel. */
    var data: List<CarouselItem> = emptyList()
        set(value) {
            field = value.toList()
            recyclerView.adapter?.notifyDataSetChanged()
        }

    private inner class Holder(val frame: FrameLayout, val image: ImageView, val caption: TextView) :
        RecyclerView.ViewHolder(frame)

    private inner class Adapter : RecyclerView.Adapter<Holder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val frame = FrameLayout(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT
                )
            }
            val image = ImageView(parent.context)
            val caption = TextView(parent.context).apply { gravity = Gravity.CENTER }
            frame.addView(image, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            frame.addView(
                caption,
                LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM)
            )
            return Holder(frame, image, caption)
        }

        override fun getItemCount(): Int = data.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = data[position]
            holder.image.scaleType = scaleType
            holder.caption.text = item.caption
            Glide.with(holder.image).load(item.imageUrl).into(holder.image)
        }
    }
}
