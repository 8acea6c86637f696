/*
 * Gson model of one button: label, colour, action and the action's parameter, each possibly null.
 */
package com.prinonex.core.data.remote.entity

import com.google.gson.annotations.SerializedName

data class ButtonsActionsDto(
    @SerializedName("action") val action: String?,
    @SerializedName("buttonText") val buttonText: String?,
    @SerializedName("parameter") val parameter: String?,
    @SerializedName("buttonColor") val buttonColor: String?
)
