// Stand-in for the resource class of the aemerse image slider (com.aemerse.slider, served only by
// JitPack, which is not reachable here): the one drawable the app names, the chevron, is a drawable of
// the app's own resources.
package com.aemerse.slider;

public final class R {
    private R() {}

    public static final class drawable {
        private drawable() {}

        public static final int ic_chevron_right = com.prinonex.key.R.drawable.ic_chevron_right;
    }
}
