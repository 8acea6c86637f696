/*
 * Serializable navigation arguments for the first application step, with titleTopBar defaulting to
 * a string resource id that callers may omit.
 */
package com.prinonex.key.nav.myAddressNavigations

import com.prinonex.key.R
import kotlinx.serialization.Serializable

@Serializable
data class ApplicationsStepOneNav(
    val organization: String,
    val address: String,
    val personalAccount: String,
    val room: String,
    val idAdd: String,
    val idSub: String,
    val titleTopBar : Int = R.string.application_step_1
)
