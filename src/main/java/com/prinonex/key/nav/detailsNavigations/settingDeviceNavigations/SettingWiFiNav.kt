package com.prinonex.key.nav.detailsNavigations.settingDeviceNavigations

import kotlinx.serialization.Serializable

/**
 * An object route carries no arguments, so every navigation to it is identical.
 */
@Serializable
object SettingWiFiNav
