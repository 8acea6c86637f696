/*
 * Holds one key record that Gson parses from JSON, reading each field from the key named in its
 * SerializedName annotation rather than from the property name.
 */
package com.prinonex.core.data.remote.entity.mdeDto

import com.google.gson.annotations.SerializedName

/**
 * Only phoneNumber and idContact are nullable; keyCode and options are var, so they can be changed
 * after parsing.
 */
data class ParentKeyDto(
    @SerializedName("expirationDate")
    val expirationDate: String,
    @SerializedName("Name")
    val name: String,
    @SerializedName("PhoneNumber")
    val phoneNumber: String?,
    @SerializedName("ID_contact")
    val idContact: String?,
    @SerializedName("KeyCode")
    var keyCode: String,
    @SerializedName("options")
    var options: List<String>
)
