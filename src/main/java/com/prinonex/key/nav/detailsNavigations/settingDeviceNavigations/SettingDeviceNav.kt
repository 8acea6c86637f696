/*
 * Serializable navigation route whose only argument is a device uid.
 */
package com.prinonex.key.nav.detailsNavigations.settingDeviceNavigations

import kotlinx.serialization.Serializable

@Serializable
data class SettingDeviceNav (val uid: String)
