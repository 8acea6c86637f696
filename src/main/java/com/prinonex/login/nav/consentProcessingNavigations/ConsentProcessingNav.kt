/*
 * A serializable singleton used as the type-safe route of the consent screen.
 */
package com.prinonex.login.nav.consentProcessingNavigations

import kotlinx.serialization.Serializable

@Serializable
data object ConsentProcessingNav
