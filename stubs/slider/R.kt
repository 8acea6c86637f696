// Stand-in for the aemerse ImageSlider's resource class (JitPack only): its one drawable the app
// uses, which the app's own resources carry under the same name.
package com.aemerse.slider

object R {
    object drawable {
        val ic_chevron_right: Int = com.prinonex.key.R.drawable.ic_chevron_right
    }
}
