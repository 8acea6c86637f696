/*
 * Empty popUpTo configuration: applying it sets no popUpTo options.
 */
package com.prinonex.key.ui.detail.fragment

import androidx.navigation.PopUpToBuilder

val CreateKeyAwaPopUpTo: PopUpToBuilder.() -> Unit = { }
