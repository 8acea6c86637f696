/*
 * Defines a serializable bottom-bar navigation destination that carries boolean flags and string
 * codes as arguments; every property has a default, so callers set only the arguments a given
 * navigation needs.
 */
package com.prinonex.key.nav.elementsNavigations

import kotlinx.serialization.Serializable

/**
 * As a data class, two destinations with equal argument values compare equal, and copy() can
 * change single arguments.
 */
@Serializable
data class KeyListNav(
    val showWarningNotificationDialog: Boolean = false,
    val updateKeys: Boolean = false,
    val getMasterKey: Boolean = false,
    val masterKeyIssue: Boolean = false,
    val checkEvaluation: Boolean = false,
    val criticalOldVersion: Boolean = false,
    val criticalUpdateVersion: Boolean = false,
    val typeKey: String = "",
    val codeKeyForOpenDoor: String = "",
    val codeMpForOpenDoor: String = "",
    val isOpenFromAwaKey: Boolean = false,
    val codeNotify: String = "",
    val statusNotify: Boolean = false,
    val codeMp: String = "",
    val cardPendingTime: Boolean = false,
    val showAdDialog: Boolean = false,
    val logout: Boolean = false,
    val keyId: String = "",
    val fastUpdate: Boolean = false,
    val fromProfile: Boolean = false
) : BottomBarScreensNav()
