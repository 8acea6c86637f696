/*
 * Builds an SSL socket factory from an SSLContext initialized with the platform's default key and
 * trust managers.
 */
@file:JvmName("NetworkModuleKt")

package com.prinonex.core.di

import java.security.SecureRandom
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory

internal fun getAllCerts(): SSLSocketFactory {
    val sslContext: SSLContext = SSLContext.getInstance("SSL")
    sslContext.init(null, null, SecureRandom())
    return sslContext.getSocketFactory()
}
