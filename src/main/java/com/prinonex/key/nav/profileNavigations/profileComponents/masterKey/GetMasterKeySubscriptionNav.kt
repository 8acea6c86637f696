/*
 * Serializable object without fields, so every encoded value is identical and carries only the
 * type.
 */
package com.prinonex.key.nav.profileNavigations.profileComponents.masterKey

import kotlinx.serialization.Serializable

@Serializable
object GetMasterKeySubscriptionNav
