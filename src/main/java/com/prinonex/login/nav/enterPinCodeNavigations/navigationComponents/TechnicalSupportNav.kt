/*
 * Serializable route key that identifies the technical support destination in type-safe
 * navigation.
 */
package com.prinonex.login.nav.enterPinCodeNavigations.navigationComponents

import kotlinx.serialization.Serializable

@Serializable
data object TechnicalSupportNav
