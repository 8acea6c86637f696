/*
 * Argument-free serializable route that type-safe navigation uses to reach the failed-loading
 * screen.
 */
package com.prinonex.key.nav.loadingUpdateKeyNavigations

import kotlinx.serialization.Serializable

@Serializable
object FailedLoadingKeyNav
