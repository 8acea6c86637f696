/*
 * Field-less serializable singleton, so its encoded form carries no data, only which type it is.
 */
package com.prinonex.key.nav.profileNavigations.profileComponents.masterKey

import kotlinx.serialization.Serializable

@Serializable
object GetMasterKeyByQrNav
