/*
 * Serializable singleton with no properties; any encoding of it identifies the type alone.
 */
package com.prinonex.key.nav.profileNavigations.profileComponents.masterKey

import kotlinx.serialization.Serializable

@Serializable
object GetMasterKeyNav
